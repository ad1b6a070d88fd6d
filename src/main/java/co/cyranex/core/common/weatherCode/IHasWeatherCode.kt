/*
 * Chooses a drawable for a weather code, using the night variant when the observation time falls
 * outside the window from sunrise to sunset. Implementers supply the times and measurements. Both
 * image getters apply the same night test and differ only in which size of resource they return.
 */
package co.cyranex.core.common.weatherCode

import androidx.annotation.DrawableRes
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.extensions.isAfterTime
import java.util.Date

interface IHasWeatherCode {
    val weatherCodeTime: HYPResponseValue<Date>
    /**
     * Has no backing field, so WeatherCode.getWeatherCode runs again on every read.
     */
    val weatherCode: WeatherCode get() = WeatherCode.getWeatherCode(this)

    val precipitation: HYPMeasurement?
    val precipitationType: HYPResponseValue<PrecipitationType>?
    val clouds: HYPMeasurement?

    val sunrise: HYPResponseValue<Date>?
    val sunset: HYPResponseValue<Date>?

    // Night image when the time is after sunset or before sunrise
    val weatherCodeImage: Int
        /**
         * Night means the observation is after sunset or sunrise is after the observation. If the
         * observation, sunrise or sunset value is null, the chain falls through to the day image.
         */
        @DrawableRes
        get() = weatherCodeTime.value?.let { observationTime ->
            sunrise?.value?.let { sunriseTime ->
                sunset?.value?.let { sunsetTime ->
                    if (observationTime.isAfterTime(sunsetTime) || sunriseTime.isAfterTime(
                                    observationTime
                            )
                    ) {
                        weatherCode.nightTimeImageResource
                    } else {
                        weatherCode.imageResource
                    }
                }
            }
        } ?: weatherCode.imageResource

    /**
     * Makes the same day or night choice as weatherCodeImage but returns the large resource
     * variants.
     */
    val weatherCodeImageLarge: Int
        @DrawableRes
        get() = weatherCodeTime.value?.let { observationTime ->
            sunrise?.value?.let { sunriseTime ->
                sunset?.value?.let { sunsetTime ->
                    if (observationTime.isAfterTime(sunsetTime) || sunriseTime.isAfterTime(
                                    observationTime
                            )
                    ) {
                        weatherCode.nightTimeImageResourceLarge
                    } else {
                        weatherCode.imageResourceLarge
                    }
                }
            }
        } ?: weatherCode.imageResourceLarge

}
