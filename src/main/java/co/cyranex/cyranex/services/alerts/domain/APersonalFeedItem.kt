package co.cyranex.cyranex.services.alerts.domain

import co.cyranex.cyranex.infra.serialization.GsonIgnorableRuntimeTypeAdapterFactory
import co.cyranex.cyranex.utils.media.WebMedia

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * JSON key that both names the base `type` field and tells the runtime adapter which subclass to
 * build.
 */
private const val TYPE_JSON_KEY = "type"

sealed class APersonalFeedItem(
    @SerializedName("id") val id: String?,
    @SerializedName("time") val time: Date,
    @SerializedName(TYPE_JSON_KEY) val type: String,
    @SerializedName("icon") val icon: WebMedia?
) {
    companion object {
        /**
         * Custom getter with no backing field, so every read builds and returns a new factory.
         * Each `type` value maps to one subclass through its `apiName`.
         */
        val runtimeTypeAdapterFactory: GsonIgnorableRuntimeTypeAdapterFactory<APersonalFeedItem>
        get() = GsonIgnorableRuntimeTypeAdapterFactory
            .of(APersonalFeedItem::class.java, TYPE_JSON_KEY)
            .setIgnoreUnknownTypes(true)
            .registerSubtype(PersonalFeedCustomAlertItem::class.java, PersonalFeedItemType.CustomAlert.apiName)
            .registerSubtype(PersonalFeedPrecipitationAlertItem::class.java, PersonalFeedItemType.PrecipitationAlert.apiName)
            .registerSubtype(PersonalFeedSevereWeatherAlertItem::class.java, PersonalFeedItemType.SevereAlert.apiName)
    }
}
