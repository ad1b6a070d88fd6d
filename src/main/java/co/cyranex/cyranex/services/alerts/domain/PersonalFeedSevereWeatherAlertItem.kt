/*
 * Severe weather alert feed item: the shared fields go to APersonalFeedItem, and its alert payload
 * is read from the JSON data key.
 */
package co.cyranex.cyranex.services.alerts.domain

import co.cyranex.cyranex.utils.media.WebMedia

import com.google.gson.annotations.SerializedName

import java.util.Date

class PersonalFeedSevereWeatherAlertItem(
    id: String?, time: Date, type: String,
    icon: WebMedia?, @SerializedName("data") val data: PersonalFeedSevereWeatherAlertData
) : APersonalFeedItem(id, time, type, icon)
