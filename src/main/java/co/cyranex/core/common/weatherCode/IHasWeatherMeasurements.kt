package co.cyranex.core.common.weatherCode

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.PartOfDay
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.extensions.getHour
import java.util.Date

interface IHasWeatherMeasurements {
    val weatherCode: WeatherCode
    val observationTime: HYPResponseValue<Date>
    fun measurementForType(weatherDataType: WeatherDataType): HYPMeasurement?
    val hourOfDay: Int
        get() = observationTime.value?.let {
            it.getHour()
        } ?: PartOfDay.Morning.hoursRange.first
}
