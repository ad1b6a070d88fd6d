/*
 * Reads the ad order list from a remote config JSON string on first access and keeps it for the
 * life of the instance. Decoding uses the shared kotlinx JSON instance. A blank string or any
 * decoding failure leaves an empty list, and a failure is logged together with the raw JSON text.
 */
package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain

import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import kotlinx.serialization.decodeFromString

class WeatherForecastAdsOrderUseCase : IWeatherForecastAdsOrderUseCase {
    /**
     * The lazy block runs only on first access, so config changes made after that do not show up
     * in this instance.
     */
    override val weatherForecastAdsOrder: List<WeatherForecastAdOrderItem> by lazy {
        val jsonString = RemoteConfigManager.config.weatherForecastAdsOrderAsJsonString
        var result: List<WeatherForecastAdOrderItem> = emptyList()
        val logType = JsonSerializer.LogType.EnabledShowEncodedString
        if (jsonString.isNotBlank()) {
            try {
                // The catch below takes any Throwable, not only serialization errors, so
                // initialization does not throw and result stays the empty list.
                result = KotlinXJsonSerializerProvider.get.decodeFromString<List<WeatherForecastAdOrderItem>>(jsonString)
            } catch (e: Throwable) {
                // Decoding failures are logged and the empty default is kept
                try {
                    // With the log type fixed above, the message carries the raw JSON in brackets.
                    // Any error thrown while logging is swallowed by the outer catch.
                    val encodedString = when (logType) {
                        JsonSerializer.LogType.Disabled -> null
                        JsonSerializer.LogType.EnabledHideEncodedString -> ""
                        JsonSerializer.LogType.EnabledShowEncodedString -> " [$jsonString]"
                    }
                    if (encodedString != null) {
                        val typeString = " to type [${List::class.java}]"
                        LoggerFactory.get.error(
                            "JsonSerializer",
                            "Failed to decode string$encodedString$typeString - ${e.stackTraceString}"
                        )
                    }
                } catch (ignored: Throwable) {
                }
            }
        }
        result
    }
}
