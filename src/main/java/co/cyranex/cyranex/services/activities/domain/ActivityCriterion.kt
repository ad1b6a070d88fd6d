/*
 * Serializable activity criterion whose fields all default to empty strings.
 */
package co.cyranex.cyranex.services.activities.domain

import kotlinx.serialization.Serializable

@Serializable
class ActivityCriterion(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val iconUrl: String = "",
)
