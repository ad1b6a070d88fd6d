/*
 * Parses a JSON string into WeatherData with the shared kotlinx serializer. On any failure it may
 * log the error, depending on logType, and then rethrows the same throwable, so callers still see
 * the original error.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider

internal fun String.decodeWeatherDataOrThrow(
	logType: JsonSerializer.LogType
): WeatherData {
	try {
		return KotlinXJsonSerializerProvider.get.decodeFromString(WeatherData.serializer(), this)
	} catch (e: Throwable) {
		// null means logging is disabled
		val encodedString = when (logType) {
			JsonSerializer.LogType.Disabled -> null
			JsonSerializer.LogType.EnabledHideEncodedString -> ""
			JsonSerializer.LogType.EnabledShowEncodedString -> " [$this]"
		}
		if (encodedString != null) {
			val typeString = " to type [${WeatherData::class.java}]"
			LoggerFactory.get.error("JsonSerializer", "Failed to decode string$encodedString$typeString - ${e.stackTraceString}")
		}
		throw e
	}
}
