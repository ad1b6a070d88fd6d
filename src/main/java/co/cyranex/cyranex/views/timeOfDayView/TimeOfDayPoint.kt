package co.cyranex.cyranex.views.timeOfDayView

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.weatherCode.WeatherCode
import java.util.Date

/**
 * One bucket of consecutive forecast hours. observationTime is that of its first hour.
 */
class TimeOfDayPoint(
    val observationTime: HYPResponseValue<Date>,
    val timeOfDay: TimeOfDay,
    val weatherCode: WeatherCode,
    val probabilityOfPrecipitation: HYPMeasurement?,
    val temperature: HYPMeasurement,
    /**
     * The day offset which this [TimeOfDay] point is representing from today.
     * For example: If today is Monday, that the [TimeOfDayPoint] that is representing
     * Wednesday, will have the value of 2.
     */
    val dayOffsetFromToday: Int
)
