/*
 * Maps each notification or widget action to a string identifier, the one AHYPActionData class
 * allowed for it, and optionally a bundle unpacker. The companion resolves an incoming identifier
 * back to its entry and builds outgoing bundles that hold the identifier plus the action data
 * encoded as JSON. On the receiving side, getObject on the resolved entry decodes that JSON into
 * the entry's registered class. serializer exposes the same class's KotlinX serializer, and the
 * enum itself is serialized through HYPNotificationActionTypeSerializer.
 */
package co.cyranex.cyranex.services.notifications.data

import android.os.Bundle
import androidx.core.os.bundleOf
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionAirQualityLiveMap
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionAirQualityPrecautions
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionCalendarAlert
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionDataDaily
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionDataForecastTracker
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionDataPrecipitation
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionDataSevereWeather
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionDeepLinkActionPush
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionWidgetLocationExplainer
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionWidgetOpenApp
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionWidgetOpenLocationSettings
import co.cyranex.cyranex.services.notifications.data.dataUnpacker.CalendarAlertDataUnpacker
import co.cyranex.cyranex.services.notifications.data.dataUnpacker.ForecastDataUnpacker
import co.cyranex.cyranex.services.notifications.data.dataUnpacker.SevereWeatherDataUnpacker
import co.cyranex.cyranex.services.notifications.domain.AHYPActionData
import co.cyranex.cyranex.services.notifications.domain.HYPNotificationActionTypeSerializer
import co.cyranex.cyranex.services.notifications.domain.INotificationBundleUnpacker
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import kotlin.reflect.KClass
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializerOrNull

/**
 * Each entry pairs the identifier written under HYP_ACTION_TYPE with the only data class accepted
 * for it. Only the severe weather, forecast tracker and calendar alert entries carry a bundle
 * unpacker; the others leave bundleUnpacker null.
 */
@Serializable(with = HYPNotificationActionTypeSerializer::class)
enum class HYPNotificationActionType(
    val identifier: String,
    private val clazz: KClass<out AHYPActionData>,
    val bundleUnpacker: INotificationBundleUnpacker? = null
) {
    //Notification actions
    ActionDaily("dailyAlert", HYPActionDataDaily::class),
    ActionPrecipitation("precipAlert", HYPActionDataPrecipitation::class),
    ActionSevereWeather(
        "severeWeather",
        HYPActionDataSevereWeather::class,
        SevereWeatherDataUnpacker()
    ),
    ActionForecastTracker(
        "forecastAlert",
        HYPActionDataForecastTracker::class,
        ForecastDataUnpacker()
    ),
    ActionCalendarAlert(
        "calendarAlert",
        HYPActionCalendarAlert::class,
        CalendarAlertDataUnpacker()
    ),

    //Widget
    WidgetOpenApp("widgetOpenApp", HYPActionWidgetOpenApp::class),
    WidgetLocationExplainer("widgetLocationExplainer", HYPActionWidgetLocationExplainer::class),
    WidgetOpenLocationSettings(
        "widgetOpenLocationSettings",
        HYPActionWidgetOpenLocationSettings::class
    ),

    //AirQuality
    AirQualityLiveMap(
        "airQualityLiveMap",
        HYPActionAirQualityLiveMap::class
    ),
    AirQualityPrecautions(
        "airQualityPrecautions",
        HYPActionAirQualityPrecautions::class
    ),

    //Deep link
    DeepLinkActionPush("deepLinkActionPush", HYPActionDeepLinkActionPush::class),
    ;


    companion object {
        /**
         * Null, empty or whitespace-only input returns null without scanning. Otherwise the match
         * on identifier is exact and case-sensitive, so "precipAlert" gives ActionPrecipitation
         * and "PrecipAlert" gives null. All eleven identifiers are distinct, so the first match is
         * the only one.
         */
        fun getActionTypeByString(actionType: String?): HYPNotificationActionType? {
            if (actionType == null || actionType.isBlank()) return null
            return values().firstOrNull { it.identifier == actionType }
        }

        const val HYP_ACTION = "HYPAction"

        /**
         * These keys name the two string entries that createDataBundleForType puts in the bundle.
         */
        const val HYP_ACTION_TYPE = "HYPActionType"
        const val HYP_ACTION_DATA = "HYPActionData"
        const val HYP_ANALYTICS_KEY = "HYPAnalyticsKey"
        const val HYP_CONTENT_TYPE = "HYPContentType"

        /**
         * Build a bundle from an action and data object instance
         *
         * @param type The notification action type
         * @param data The instance of AHYPActionData
         * @return AHYPActionData bundle for notifying an event or [null] if the data object provided
         *         does not match the class that is registered for that action type
         */
        fun createDataBundleForType(
            type: HYPNotificationActionType,
            data: AHYPActionData
        ): Bundle? {
            // This compares KClass values for equality, not with an instance check, so a subclass
            // of the registered class is also rejected. For example, passing HYPActionDataDaily
            // with ActionPrecipitation returns null.
            if (type.clazz != data::class) return null

            val json = KotlinXJsonSerializerProvider.get

            // Both values are strings: the entry's identifier and the data encoded with the shared
            // KotlinX Json instance. The type can be resolved with getActionTypeByString, and the
            // JSON then passed to that entry's getObject.
            return bundleOf(
                HYP_ACTION_TYPE to type.identifier,
                HYP_ACTION_DATA to json.encodeToString(data)
            )
        }
    }

    /**
     * Get a [AHYPActionData] for the given action type
     *
     * @param rawData Stringified json that matches the class limit to this action type
     * @return A [AHYPActionData] object or null if [rawData] is null or blank
     */
    fun getObject(rawData: String?): AHYPActionData? {
        // Null, empty or whitespace-only text returns null before any decoding is attempted.
        if (rawData == null || rawData.isBlank()) return null

        return JsonSerializer.decodeFromStringOrThrowBlocking(clazz, rawData)
    }

    /**
     * serializerOrNull is an internal kotlinx.serialization API and needs this opt-in. It looks up
     * the serializer for the registered class on every access and returns null when the class has
     * none.
     */
    @OptIn(InternalSerializationApi::class)
    val serializer get() = clazz.serializerOrNull()
}
