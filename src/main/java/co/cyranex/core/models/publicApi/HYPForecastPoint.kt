/*
 * Models one forecast or observation point as decoded by kotlinx.serialization from snake_case
 * JSON, with every measurement optional except the observation time. Callers read values either
 * directly or through measurementForType, which maps a WeatherDataType to the matching field. The
 * weather code and its time go through IHasWeatherCode, falling back to the interface default when
 * no code was sent. The companion builds a copy that differs only in its sunrise and sunset.
 */
package co.cyranex.core.models.publicApi

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.common.PrimaryPollutant
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.weatherCode.IHasWeatherCode
import co.cyranex.core.common.weatherCode.IHasWeatherMeasurements
import co.cyranex.core.common.weatherCode.WeatherCode
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when observation_time is absent, since it has no default; the Date fields need a
 * contextual serializer registered in the Json configuration. Properties without SerialName, such
 * as particulateMatter25, use their Kotlin names as JSON keys.
 */
@Serializable
class HYPForecastPoint(
    @SerialName("temp")
    val temperature: HYPMeasurement? = null,
    override val precipitation: HYPMeasurement? = null,
    @SerialName("precipitation_type")
    override val precipitationType: HYPResponseValue<PrecipitationType>? = null,
    @SerialName("precipitation_probability")
    val precipitationProbability: HYPMeasurement? = null,
    @SerialName("cloud_cover")
    override val clouds: HYPMeasurement? = null,
    @SerialName("wind_speed")
    val wind: HYPMeasurement? = null,
    @SerialName("wind_direction")
    val windDirection: HYPMeasurement? = null,
    @SerialName("feels_like")
    val feelsLike: HYPMeasurement? = null,
    val humidity: HYPMeasurement? = null,
    @SerialName("weather_code")
    val weatherCodeResponseValue: HYPResponseValue<WeatherCode>? = null,
    @SerialName("baro_pressure")
    val pressure: HYPMeasurement? = null,
    val dewpoint: HYPMeasurement? = null,
    val visibility: HYPMeasurement? = null,
    @SerialName("epa_aqi")
    val airQuality: HYPMeasurement? = null,
    @SerialName("observation_time")
    override val observationTime: HYPResponseValue<@Contextual Date>,
    override val sunrise: HYPResponseValue<@Contextual Date>? = null,
    override val sunset: HYPResponseValue<@Contextual Date>? = null,
    @SerialName("wind_gust")
    val windGust: HYPMeasurement? = null,
    val particulateMatter25: HYPMeasurement? = null,
    val particulateMatter10: HYPMeasurement? = null,
    val pollutantNO2: HYPMeasurement? = null,
    val pollutantO3: HYPMeasurement? = null,
    val pollutantCO: HYPMeasurement? = null,
    val pollutantSO2: HYPMeasurement? = null,
    val epaPrimaryPollutant: HYPMeasurement? = null,
    val epaHealthConcern: HYPMeasurement? = null,
    val uvIndex: HYPMeasurement? = null,
    val rainAccumulation: HYPMeasurement? = null,
    val snowAccumulation: HYPMeasurement? = null
) : IHasWeatherCode, IHasWeatherMeasurements {
    // A missing or null weather_code yields the default from the interface rather than null, so
    // this getter never returns null.
    override val weatherCode: WeatherCode
        get() = weatherCodeResponseValue?.value ?: super.weatherCode

    // Derived from the EPA primary pollutant code unless given explicitly
    val primaryPollutant: WeatherDataType? =
        PrimaryPollutant.getPrimaryPollutantOrNull(epaPrimaryPollutant?.amount?.toInt())

    // The weather code is timed by the observation time, and there is no separate timestamp for
    // it.
    override val weatherCodeTime: HYPResponseValue<Date>
        get() = observationTime

    // Types not listed, and fields with no WeatherDataType such as epaHealthConcern,
    // precipitationType and epaPrimaryPollutant, give null here. A new measurement field is only
    // reachable through this lookup once a branch is added for it.
    override fun measurementForType(weatherDataType: WeatherDataType): HYPMeasurement? {
        when (weatherDataType) {
            WeatherDataType.Temperature -> return temperature
            WeatherDataType.Wind -> return wind
            WeatherDataType.Clouds -> return clouds
            WeatherDataType.Humidity -> return humidity
            WeatherDataType.Precipitation -> return precipitation
            WeatherDataType.PrecipitationProbability -> return precipitationProbability
            WeatherDataType.WindDirection -> return windDirection
            WeatherDataType.FeelsLike -> return feelsLike
            WeatherDataType.Dewpoint -> return dewpoint
            WeatherDataType.Visibility -> return visibility
            WeatherDataType.Pressure -> return pressure
            WeatherDataType.AirQuality -> return airQuality
            WeatherDataType.WindGust -> return windGust
            WeatherDataType.ParticulateMatter25 -> return particulateMatter25
            WeatherDataType.ParticulateMatter10 -> return particulateMatter10
            WeatherDataType.PollutantNO2 -> return pollutantNO2
            WeatherDataType.PollutantO3 -> return pollutantO3
            WeatherDataType.PollutantCO -> return pollutantCO
            WeatherDataType.PollutantSO2 -> return pollutantSO2
            WeatherDataType.UV -> return uvIndex
            WeatherDataType.RainAccumulation -> return rainAccumulation
            WeatherDataType.SnowAccumulation -> return snowAccumulation
            else -> return null
        }
    }

    // Sunrise and sunset are constructor vals, so replacing them means building a new instance.
    companion object {
        /**
         * Every other field keeps the same object as in other, so both points share those
         * HYPMeasurement and HYPResponseValue instances. A null sunrise or sunset clears that
         * value rather than keeping other's, so passing sunrise null with a valid sunset gives a
         * point that has only a sunset.
         */
        fun getWithSunriseAndSunset(
            other: HYPForecastPoint,
            sunrise: Date?,
            sunset: Date?
        ): HYPForecastPoint {
            // The arguments are positional and must follow the constructor's parameter order
            // exactly; several neighbours share the HYPMeasurement type, so a swap would still
            // compile but move values into the wrong fields. Each Date is copied through its
            // millisecond time, so later changes to the caller's Date objects do not reach this
            // point.
            return HYPForecastPoint(
                other.temperature,
                other.precipitation,
                other.precipitationType,
                other.precipitationProbability,
                other.clouds,
                other.wind,
                other.windDirection,
                other.feelsLike,
                other.humidity,
                other.weatherCodeResponseValue,
                other.pressure,
                other.dewpoint,
                other.visibility,
                other.airQuality,
                other.observationTime,
                sunrise?.let { HYPResponseValue(Date(it.time)) },
                sunset?.let { HYPResponseValue(Date(it.time)) },
                other.windGust,
                other.particulateMatter25,
                other.particulateMatter10,
                other.pollutantNO2,
                other.pollutantO3,
                other.pollutantCO,
                other.pollutantSO2,
                other.epaPrimaryPollutant,
                other.epaHealthConcern,
                other.uvIndex,
                other.rainAccumulation,
                other.snowAccumulation
            )
        }
    }
}
