/*
 * ObjectBox entity for one stored weather record: a location index, its coordinate and the weather
 * data. The coordinate and weather data are kept as String columns through their property
 * converters.
 */
package co.cyranex.cyranex.services.database.data

import co.cyranex.cyranex.services.database.domain.WeatherDataPropertyConverter
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.core.common.Coordinate
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * objectBoxId defaults to 0, so ObjectBox treats a fresh instance as new and assigns an id when it
 * is put.
 */
@Entity
internal class WeatherDataDao (
        var locationIndex: String,
        @Convert(converter = CoordinatePropertyConverter::class, dbType = String::class)
        var coordinate: Coordinate,
        @Convert(converter = WeatherDataPropertyConverter::class, dbType = String::class)
        var weatherData: WeatherData,
        @Id
        var objectBoxId : Long = 0L
)
