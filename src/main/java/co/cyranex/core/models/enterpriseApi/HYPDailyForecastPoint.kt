/*
 * Holds one day of a deserialized forecast and answers lookups by WeatherDataType. Most metrics
 * arrive as min/max arrays: getValueByType picks the array for a type, getMinPoint and getMaxPoint
 * read the min and max from its first and second entries, and getMinMaxMeasurements and
 * measurementForType combine those results. AirQuality, WindDirection and the two accumulations
 * are single measurements returned directly, and moon phase is offered only as a string resource.
 */
package co.cyranex.core.models.enterpriseApi

import androidx.annotation.StringRes
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.MinMaxHYPMeasurements
import co.cyranex.core.common.MoonPhase
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.WebMarkup
import co.cyranex.core.common.media.WebMedia
import co.cyranex.core.common.weatherCode.MixedWeatherCode
import co.cyranex.core.serialization.serializers.MoonPhaseSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
class HYPDailyForecastPoint(
  @SerialName("observation_time")
  val observationTime: HYPResponseValue<@Contextual Date>,
  @SerialName("feels_like")
  val feelsLike: Array<HYPMinMaxPoint>? = null,
  @SerialName("wind_speed")
  val windSpeed: Array<HYPMinMaxPoint>? = null,
  @SerialName("precipitation_probability")
  val precipitationProbability: HYPMeasurement? = null,
  @SerialName("baro_pressure")
  val pressure: Array<HYPMinMaxPoint>? = null,
  @SerialName("epa_aqi")
  val airQuality: HYPMeasurement? = null,
  val temp: Array<HYPMinMaxPoint>,
  val precipitation: Array<HYPMinMaxPoint>? = null,
  val humidity: Array<HYPMinMaxPoint>? = null,
  val visibility: Array<HYPMinMaxPoint>? = null,
  val sunrise: HYPResponseValue<@Contextual Date>? = null,
  val sunset: HYPResponseValue<@Contextual Date>? = null,
  val weatherCodeFullDay: MixedWeatherCode = MixedWeatherCode(),
  @SerialName("cloud_cover")
  val clouds: Array<HYPMinMaxPoint>? = null,
  val dewpoint: Array<HYPMinMaxPoint>? = null,
  @SerialName("wind_gust")
  val windGust: Array<HYPMinMaxPoint>? = null,
  val moonPhase: HYPResponseValue<@Serializable(with = MoonPhaseSerializer::class) MoonPhase>? = null,
  @SerialName("wind_direction")
  val windDirection: HYPMeasurement? = null,
  val tagline: WebMarkup? = null,
  val taglineIcon: WebMedia? = null,
  val rainAccumulation: HYPMeasurement? = null,
  val snowAccumulation: HYPMeasurement? = null,
) {
  /**
   * Returns null unless both ends exist, so callers never get a half-filled pair; types with no
   * array, such as AirQuality, always yield null.
   */
  fun getMinMaxMeasurements(type: WeatherDataType): MinMaxHYPMeasurements? {
    val minPoint = getMinPoint(type)
    val maxPoint = getMaxPoint(type)
    return if (minPoint != null && maxPoint != null) {
      MinMaxHYPMeasurements(minPoint, maxPoint)
    } else {
      null
    }
  }

  /**
   * The four single-value types return their field directly; every other type prefers the day's
   * max and falls back to the min, so temp whose second entry has a null max yields the first
   * entry's min.
   */
  fun measurementForType(weatherDataType: WeatherDataType): HYPMeasurement? {
    return when (weatherDataType) {
      WeatherDataType.AirQuality -> airQuality
      WeatherDataType.WindDirection -> windDirection
      WeatherDataType.RainAccumulation -> rainAccumulation
      WeatherDataType.SnowAccumulation -> snowAccumulation
      else -> getMaxPoint(weatherDataType) ?: getMinPoint(weatherDataType)
    }
  }

  @StringRes
  fun stringResourceForResponseValue(weatherDataType: WeatherDataType) : Int? {
    return when(weatherDataType) {
      // A missing moonPhase or a null value inside it gives null, the same as any type other than
      // MoonPhase.
      WeatherDataType.MoonPhase -> moonPhase?.value?.getDisplayNameResource()
      else -> null
    }
  }

  // The first entry of a min/max array carries the minimum, the second one the maximum.
  private fun getMinPoint(type: WeatherDataType): HYPMeasurement? {
    // When a type has an array, it must have at least one entry: get(0) on an empty array throws
    // rather than returning null.
    return getValueByType(type)?.get(0)?.min
  }

  private fun getMaxPoint(type: WeatherDataType): HYPMeasurement? {
    // Reads index 1, so a one-entry array throws here even though getMinPoint succeeds on it.
    return getValueByType(type)?.get(1)?.max
  }

  /**
   * Single-value types and MoonPhase are not listed and fall to else, so the min/max helpers
   * return null for them.
   */
  private fun getValueByType(type: WeatherDataType): Array<HYPMinMaxPoint>? {
    return when (type) {
      WeatherDataType.Temperature -> temp
      WeatherDataType.Humidity -> humidity
      WeatherDataType.Wind -> windSpeed
      WeatherDataType.FeelsLike -> feelsLike
      WeatherDataType.Visibility -> visibility
      WeatherDataType.Pressure -> pressure
      WeatherDataType.Clouds -> clouds
      WeatherDataType.WindGust -> windGust
      WeatherDataType.Dewpoint -> dewpoint
      WeatherDataType.Precipitation -> precipitation
      else -> null
    }
  }
}
