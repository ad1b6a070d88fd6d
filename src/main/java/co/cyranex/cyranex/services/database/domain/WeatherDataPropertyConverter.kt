/*
 * ObjectBox converter that stores WeatherData as a JSON string. It decodes with the shared
 * JsonSerializer and encodes with the KotlinX serializer provider.
 */
package co.cyranex.cyranex.services.database.domain

import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import io.objectbox.converter.PropertyConverter
import kotlinx.serialization.encodeToString

internal class WeatherDataPropertyConverter : PropertyConverter<WeatherData, String> {

    override fun convertToEntityProperty(databaseValue: String): WeatherData {
        return JsonSerializer.decodeFromStringOrThrowBlocking<WeatherData>(databaseValue)
    }

    /**
     * A null property is written as an empty string rather than as a database null.
     */
    override fun convertToDatabaseValue(entityProperty: WeatherData?): String {
        return entityProperty?.let { KotlinXJsonSerializerProvider.get.encodeToString(it) } ?: ""
    }
}
