/*
 * Contract that builds an equalizer resource for one daily forecast point and measurement type, or
 * returns null.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint

interface IEqualizerResourceCreator {
    fun createFor(measurementType: MeasurementType, dailyPoint: HYPDailyForecastPoint): EqualizerResource?
}
