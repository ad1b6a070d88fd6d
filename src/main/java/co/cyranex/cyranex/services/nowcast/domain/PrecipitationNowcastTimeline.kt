package co.cyranex.cyranex.services.nowcast.domain

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.range.HYPMeasurementRange

/**
 * Nowcast window for the graph. None means no window holds any precipitation.
 */
enum class PrecipitationNowcastTimeline {
    None,
    Nowcast1,
    Nowcast5,
    Nowcast15
}

/**
 * The precipitation rates the nowcast bars are scaled over, the same for every window: from none
 * up to the top of the precipitation mappers' scale, 500 mm/h.
 */
fun PrecipitationNowcastTimeline.getPrecipitationMeasurementRange(): HYPMeasurementRange =
    HYPMeasurementRange(
        HYPMeasurement(0.0, WeatherUnits.MillimeterPerHour),
        HYPMeasurement(500.0, WeatherUnits.MillimeterPerHour)
    )
