/*
 * A serializable payload for a personal-feed item about a custom alert, bundling the alert, a
 * timeline point, custom type settings and markup text. All fields default to null, and
 * customTypeSettings maps to the serialized key customType.
 */
package co.cyranex.cyranex.services.personalFeed.domain

import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.core.common.WebMarkup
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PersonalFeedCustomAlertData(
    val alert: CCAlert? = null,
    val point: HYPTimelinePoint? = null,

    @SerialName("customType")
    val customTypeSettings: CustomAlertTypeSettings? = null,
    val text: WebMarkup? = null
)
