/*
 * Wraps a date as a browsable toolbar item whose label is built lazily from the date, and whose
 * value is always passed through convertToDateOnly first. The companion builds items from a single
 * forecast point or from an array of hourly points.
 */
package co.cyranex.cyranex.features.toolbars.browsableToolbar.domain

import co.cyranex.api.extensions.mapNotNullDistinct
import co.cyranex.cyranex.utils.convertToDayNameDayInMonthAndMonthName
import co.cyranex.core.common.weatherCode.IHasWeatherMeasurements
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.core.models.publicApi.HYPForecastPoint
import java.util.Date

/**
 * The private constructor forces callers through create, so the stored value is always the
 * converted date, and data-class equality compares those converted dates.
 */
data class BrowsableDate private constructor(override val value: Date):
    IBrowsable<Date> {

    override val label: String by lazy { value.convertToDayNameDayInMonthAndMonthName() }

    companion object {
        fun create(date: Date)
            = BrowsableDate(date.convertToDateOnly())

        /**
         * Each point goes through createFrom, which gives null when there is no observation time,
         * and the results are collected with mapNotNullDistinct.
         */
        fun createFromHourly(forecastPoints: Array<HYPForecastPoint>):
                List<BrowsableDate> {
            return forecastPoints.toList().mapNotNullDistinct { forecastPoint ->
                createFrom(forecastPoint)
            }
        }

        fun createFrom(forecastPoint: IHasWeatherMeasurements)
            = forecastPoint.observationTime.value?.let { create(it) }
    }
}
