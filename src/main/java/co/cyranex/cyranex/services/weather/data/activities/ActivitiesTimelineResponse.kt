/*
 * Decoded timeline reply, whose activities list stays null when the field is missing.
 */
package co.cyranex.cyranex.services.weather.data.activities

import kotlinx.serialization.Serializable

@Serializable
class ActivitiesTimelineResponse(
    val activities: List<HYPActivity>? = null
)
