/*
 * Precipitation alert feed item: the common fields pass up to APersonalFeedItem, and the alert
 * payload comes from the JSON data key.
 */
package co.cyranex.cyranex.services.alerts.domain

import co.cyranex.cyranex.utils.media.WebMedia

import com.google.gson.annotations.SerializedName

import java.util.Date

class PersonalFeedPrecipitationAlertItem(
    id: String?, time: Date, type: String, icon: WebMedia?,
    @SerializedName("data") val data: PersonalFeedPrecipitationAlertData
) : APersonalFeedItem(id, time, type, icon)
