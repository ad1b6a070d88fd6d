/*
 * Serializable activity metadata and label lists, each defaulting to empty when absent from input.
 */
package co.cyranex.cyranex.services.activities.data

import co.cyranex.cyranex.services.activities.domain.ActivityLabel
import kotlinx.serialization.Serializable

@Serializable
class ActivitiesMetadata(
    val activities: List<ActivityMetadata> = emptyList(),
    val labels: List<ActivityLabel> = emptyList()
)
