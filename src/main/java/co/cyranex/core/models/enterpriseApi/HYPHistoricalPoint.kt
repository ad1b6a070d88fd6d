/*
 * Models one historical weather observation decoded with kotlinx.serialization, where every
 * measured value is optional and only the observation time is required. It exposes its
 * measurements by data type and its weather code through shared interfaces, so callers can treat
 * it like other points that carry codes. Sunrise and sunset are always null here.
 */
package co.cyranex.core.models.enterpriseApi

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.weatherCode.IHasWeatherCode
import co.cyranex.core.common.weatherCode.IHasWeatherMeasurements
import co.cyranex.core.common.weatherCode.WeatherCode
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * The observation time uses a contextual Date serializer, so the Json instance that decodes this
 * class must register one.
 */
@Serializable
class HYPHistoricalPoint(
    @SerialName("temp")
    val temperature: HYPMeasurement? = null,
    @SerialName("precipitation")
    override val precipitation: HYPMeasurement? = null,
    @SerialName("precipitation_type")
    override val precipitationType: HYPResponseValue<PrecipitationType>? = null,
    @SerialName("cloud_cover")
    override val clouds: HYPMeasurement? = null,
    @SerialName("wind_speed")
    val wind: HYPMeasurement? = null,
    @SerialName("wind_direction")
    val windDirection: HYPMeasurement? = null,
    @SerialName("visibility")
    val visibility: HYPMeasurement? = null,
    @SerialName("observation_time")
    override val observationTime: HYPResponseValue<@Contextual Date>
) : IHasWeatherCode, IHasWeatherMeasurements {

    /**
     * A type with no matching field and a field absent from the payload both give null, so callers
     * must handle null for every type.
     */
    override fun measurementForType(weatherDataType: WeatherDataType): HYPMeasurement? =
        when (weatherDataType) {
            WeatherDataType.Temperature -> temperature
            WeatherDataType.Wind -> wind
            WeatherDataType.Clouds -> clouds
            WeatherDataType.Precipitation -> precipitation
            WeatherDataType.WindDirection -> windDirection
            WeatherDataType.Visibility -> visibility
            else -> null
        }

    // The weather code of a historical point refers to its observation time
    override val weatherCodeTime: HYPResponseValue<Date>
        get() = observationTime

    /**
     * Recomputed on every read by passing this point to WeatherCode.getWeatherCode; nothing is
     * cached.
     */
    override val weatherCode: WeatherCode
        get() = WeatherCode.getWeatherCode(this)

    // Historical points carry no sun times
    override val sunrise: HYPResponseValue<Date>?
        get() = null

    override val sunset: HYPResponseValue<Date>?
        get() = null
}
