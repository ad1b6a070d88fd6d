/*
 * Wraps a JSON string in a deferred suspend block that, when run, decodes it to WeatherData with
 * the shared KotlinX serializer. If decoding throws, the block logs according to errorLogType and
 * rethrows, so callers still receive the original exception.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider

import kotlinx.coroutines.CoroutineScope

internal fun String.decodeRawLocationWeatherData(errorLogType: JsonSerializer.LogType): suspend CoroutineScope.() -> WeatherData {
    // The receiver is copied to a local because, inside the returned CoroutineScope lambda, this
    // refers to the scope rather than the string.
    val string = this
    return {
        try {
            KotlinXJsonSerializerProvider.get.decodeFromString(WeatherData.serializer(), string)
        } catch (e: Throwable) {
            // Disabled logs nothing; the other types differ in whether the raw input is included
            val encodedString = when (errorLogType) {
                JsonSerializer.LogType.Disabled -> null
                JsonSerializer.LogType.EnabledHideEncodedString -> ""
                JsonSerializer.LogType.EnabledShowEncodedString -> " [$string]"
            }
            if (encodedString != null) {
                val typeString = " to type [${WeatherData::class.java}]"
                LoggerFactory.get.error(
                    "JsonSerializer",
                    "Failed to decode string$encodedString$typeString - ${e.stackTraceString}"
                )
            }
            throw e
        }
    }
}
