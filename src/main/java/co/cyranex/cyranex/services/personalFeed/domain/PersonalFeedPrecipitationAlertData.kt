/*
 * Payload of a precipitation alert feed entry, serializable with kotlinx.serialization.
 */
package co.cyranex.cyranex.services.personalFeed.domain

import co.cyranex.cyranex.services.nowcast.ui.AlertCondition
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import kotlinx.serialization.Serializable

/**
 * Only isUserLocation is required; location, point and condition default to null, so decoded input
 * may omit them.
 */
@Serializable
data class PersonalFeedPrecipitationAlertData(
    val isUserLocation: Boolean,
    val location: PersonalFeedLocation? = null,
    val point: HYPTimelinePoint? = null,
    val condition: AlertCondition? = null,
)
