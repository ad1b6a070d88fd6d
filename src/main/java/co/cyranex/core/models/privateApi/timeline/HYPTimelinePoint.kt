/*
 * Models one point on a weather timeline, decoded with kotlinx.serialization from snake_case JSON
 * keys into optional measurement fields. Only the observation time is required, and every other
 * field defaults to null when its key is absent. The point serves both weather interfaces: it
 * looks up measurements by data type, and it hands itself to WeatherCode to derive a weather code.
 * The companion builds a copy with replaced sunrise and sunset values, and holds a shared empty
 * point.
 */
package co.cyranex.core.models.privateApi.timeline

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.WebMarkup
import co.cyranex.core.common.media.WebMedia
import co.cyranex.core.common.weatherCode.IHasWeatherCode
import co.cyranex.core.common.weatherCode.IHasWeatherMeasurements
import co.cyranex.core.common.weatherCode.WeatherCode
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
class HYPTimelinePoint(
    @SerialName("temp") val temperature: HYPMeasurement? = null,
    @SerialName("precipitation") override val precipitation: HYPMeasurement? = null,
    @SerialName("precipitation_type") override val precipitationType: HYPResponseValue<PrecipitationType>? = null,
    @SerialName("cloud_cover") override val clouds: HYPMeasurement? = null,
    @SerialName("wind_speed") val wind: HYPMeasurement? = null,
    @SerialName("wind_direction") val windDirection: HYPMeasurement? = null,
    @SerialName("feels_like") val feelsLike: HYPMeasurement? = null,
    @SerialName("humidity") val humidity: HYPMeasurement? = null,
    @SerialName("wind_gust") val windGust: HYPMeasurement? = null,
    @SerialName("baro_pressure") val pressure: HYPMeasurement? = null,
    @SerialName("dewpoint") val dewpoint: HYPMeasurement? = null,
    @SerialName("visibility") val visibility: HYPMeasurement? = null,
    @SerialName("epa_aqi") val airQuality: HYPMeasurement? = null,
    @SerialName("observation_time") override val observationTime: HYPResponseValue<@Contextual Date>,
    override val sunrise: HYPResponseValue<@Contextual Date>? = null,
    override val sunset: HYPResponseValue<@Contextual Date>? = null,
    @SerialName("tagline") val tagline: WebMarkup? = null,
    @SerialName("taglineIcon") val taglineIcon: WebMedia? = null,
    @SerialName("pollen_grass") val pollenGrass: HYPMeasurement? = null,
    @SerialName("pollen_tree") val pollenTree: HYPMeasurement? = null,
    @SerialName("pollen_weed") val pollenWeed: HYPMeasurement? = null,
    @SerialName("uvIndex") val uvIndex: HYPMeasurement? = null,
) : IHasWeatherCode, IHasWeatherMeasurements {

    // The weather code is timed by the observation time, so both interfaces read the same instant.
    override val weatherCodeTime: HYPResponseValue<Date>
        get() = observationTime

    // This is recomputed on every read rather than cached, so each access calls WeatherCode again
    // with this point.
    override val weatherCode: WeatherCode
        get() = WeatherCode.getWeatherCodeForTimelinePoint(this)

    // Types with no branch fall to null. The airQuality, pollen and uvIndex fields are never
    // returned here.
    override fun measurementForType(weatherDataType: WeatherDataType): HYPMeasurement? = when (weatherDataType) {
        WeatherDataType.Temperature -> temperature
        WeatherDataType.Wind -> wind
        WeatherDataType.Clouds -> clouds
        WeatherDataType.Humidity -> humidity
        WeatherDataType.Precipitation -> precipitation
        WeatherDataType.WindDirection -> windDirection
        WeatherDataType.FeelsLike -> feelsLike
        WeatherDataType.WindGust -> windGust
        WeatherDataType.Dewpoint -> dewpoint
        WeatherDataType.Visibility -> visibility
        WeatherDataType.Pressure -> pressure
        else -> null
    }

    // This gives the feels-like counterpart only for Temperature. For example, Temperature yields
    // feelsLike and Wind yields null.
    fun getFeelsLikeHYPMeasurement(weatherDataType: WeatherDataType): HYPMeasurement? = when (weatherDataType) {
        WeatherDataType.Temperature -> feelsLike
        else -> null
    }

    companion object {
        /**
         * The arguments are positional and must follow the constructor order, because most
         * parameters share the type HYPMeasurement and a reordering would silently swap values.
         * Sunrise and sunset are wrapped in new Date objects, so later changes to the passed Dates
         * do not reach the copy. A null argument clears that field even if other had a value. All
         * other fields are the same references as in other.
         */
        fun getWithSunriseAndSunset(other: HYPTimelinePoint, sunrise: Date?, sunset: Date?) =
            HYPTimelinePoint(
                other.temperature,
                other.precipitation,
                other.precipitationType,
                other.clouds,
                other.wind,
                other.windDirection,
                other.feelsLike,
                other.humidity,
                other.windGust,
                other.pressure,
                other.dewpoint,
                other.visibility,
                other.airQuality,
                other.observationTime,
                sunrise?.let { HYPResponseValue(Date(it.time)) },
                sunset?.let { HYPResponseValue(Date(it.time)) },
                other.tagline,
                other.taglineIcon,
                other.pollenGrass,
                other.pollenTree,
                other.pollenWeed,
                other.uvIndex,
            )

        /**
         * This single shared instance has an observation value of null and every other field null.
         */
        val EMPTY_POINT = HYPTimelinePoint(observationTime = HYPResponseValue(null))
    }
}
