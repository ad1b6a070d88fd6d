package co.cyranex.cyranex.services.weather.data.activities

import kotlinx.serialization.Serializable

/**
 * activities defaults to null, so a body without it still decodes, and callers must handle null.
 */
@Serializable
internal class ActivitiesTimelineResponse(
    val activities: List<HYPActivity>? = null
)
