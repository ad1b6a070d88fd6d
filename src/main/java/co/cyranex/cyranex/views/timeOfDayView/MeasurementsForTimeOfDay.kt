/*
 * Holds one forecast hour's input for time-of-day calculation; temperature and precipitation
 * probability may be null.
 */
package co.cyranex.cyranex.views.timeOfDayView

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.weatherCode.WeatherCode
import java.util.Date

class MeasurementsForTimeOfDay(
    val observationTime: HYPResponseValue<Date>,
    val weatherCode: WeatherCode,
    val temperature: HYPMeasurement?,
    val precipitationProbability: HYPMeasurement?
)
