/*
 * Payload of a precipitation alert feed item: a user-location flag plus an optional place,
 * timeline point and alert condition, all read from JSON by Gson.
 */
package co.cyranex.cyranex.services.alerts.domain

import co.cyranex.cyranex.features.alerts.data.AlertCondition
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint

import com.google.gson.annotations.SerializedName

data class PersonalFeedPrecipitationAlertData(
    @SerializedName("isUserLocation") val isUserLocation: Boolean,
    @SerializedName("location") val location: PersonalFeedLocation?,
    @SerializedName("point") val point: HYPTimelinePoint?,
    @SerializedName("condition") val condition: AlertCondition?
)
