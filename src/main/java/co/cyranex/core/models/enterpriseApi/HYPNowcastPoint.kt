/*
 * Carries one nowcast reading at an optional coordinate and exposes it to weather-code logic
 * through IHasWeatherCode, which reads its precipitation, precipitation type and timing.
 */
package co.cyranex.core.models.enterpriseApi

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.common.weatherCode.IHasWeatherCode
import java.util.Date

class HYPNowcastPoint(val latitude: Double?,
                      val longitude: Double?,
                      val observationTime: HYPResponseValue<Date>,
                      override val precipitation: HYPMeasurement?,
                      override val precipitationType: HYPResponseValue<PrecipitationType>?) : IHasWeatherCode {

    /**
     * Reuses the observation time, so the weather code refers to the instant of the precipitation
     * values.
     */
    override val weatherCodeTime
        get() = observationTime

    /**
     * Sunrise, sunset and clouds are always null for nowcast points.
     */
    override val sunrise: HYPResponseValue<Date>?
        get() = null

    override val sunset: HYPResponseValue<Date>?
        get() = null

    override val clouds: HYPMeasurement?
        get() = null
}
