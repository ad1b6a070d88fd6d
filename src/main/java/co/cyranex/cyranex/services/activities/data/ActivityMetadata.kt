/*
 * Describes one activity as a serializable record: its identity, display text, icon, label ids and
 * possible states, plus optional criteria and limitations.
 */
package co.cyranex.cyranex.services.activities.data

import co.cyranex.cyranex.services.activities.domain.ActivityCriterion
import co.cyranex.cyranex.services.activities.domain.ActivityLimitations
import co.cyranex.cyranex.services.activities.domain.ActivityState
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that omits a field gives an empty string or
 * collection, or null for criteria, criteriaTitle and limitations.
 */
@Serializable
class ActivityMetadata(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val selectionDescription: String = "",
    val states: List<ActivityState> = emptyList(),
    val iconUrl: String = "",
    val labelIds: Set<String> = setOf(),
    val criteria: List<ActivityCriterion>? = null,
    val criteriaTitle: String? = null,
    val limitations: ActivityLimitations? = null,
)
