/*
 * Renders one part of day's forecast summary: a label, a weather image with precipitation
 * probability, and high and low values for the selected measurement type. The constructors are
 * private, so create builds instances. It inflates the layout, stores the summary through
 * setPartOfDayAndSummary, then assigns measurementType, whose setter redraws the high and low
 * texts. That order matters because forecastSummary is lateinit and both drawing paths read it.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.core.common.ForecastSummary
import co.cyranex.core.common.PartOfDay
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.weatherCode.IHasWeatherMeasurements
import co.cyranex.core.common.weatherCode.WeatherCode
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

class PartOfDayForecastSummaryView<T : IHasWeatherMeasurements> : ConstraintLayout {
    /**
     * Set by setPartOfDayAndSummary; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var forecastSummary: ForecastSummary<T>

    /**
     * Each constructor inflates the same layout into this view, so the child ids looked up below
     * exist once construction finishes.
     */
    private constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.view_part_of_day_forecast_summary, this)
    }

    private constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.view_part_of_day_forecast_summary, this)
    }

    private constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.view_part_of_day_forecast_summary, this)
    }

    private fun setPartOfDayAndSummary(partOfDay: PartOfDay, forecastSummary: ForecastSummary<T>) {
        // Assigned before drawing because setWeatherImageAndPrecipitationProbability reads
        // forecastSummary.
        this.forecastSummary = forecastSummary
        setPartOfDayLabelAndIcon(partOfDay)
    }

    private fun setPartOfDayLabelAndIcon(partOfDay: PartOfDay) {
        findViewById<TextView>(R.id.partOfDayForecastSummary_partOfDay).apply { text = partOfDay.name }
        setWeatherImageAndPrecipitationProbability(forecastSummary.weatherCode, partOfDay)
    }

    private fun setMinMaxMeasurements() {
        val minMax = forecastSummary
            .getMinMaxByType(measurementType.weatherDataType)
        // A null min/max for the selected type hides both texts. Otherwise both are shown again,
        // so switching to a type that has data restores them.
        if (minMax == null) {
            findViewById<TextView>(R.id.partOfDayForecastSummary_partOfDayHigh).hide()
            findViewById<TextView>(R.id.partOfDayForecastSummary_partOfDayLow).hide()
            return
        }
        findViewById<TextView>(R.id.partOfDayForecastSummary_partOfDayHigh).apply { show() }.text = HYPMeasurementFormatter.format(minMax.maxHYPMeasurement, HYPMeasurementFormatter.ShowUnitType.ALTERNATE, context = context)
        findViewById<TextView>(R.id.partOfDayForecastSummary_partOfDayLow).apply { show() }.text = HYPMeasurementFormatter.format(minMax.minHYPMeasurement, HYPMeasurementFormatter.ShowUnitType.ALTERNATE, context = context)
    }

    private fun setWeatherImageAndPrecipitationProbability(weatherCode: WeatherCode?, partOfDay: PartOfDay) {
        if (weatherCode == null) {
            findViewById<ImageView>(R.id.partOfDayForecastSummary_weatherImage).hide()
            findViewById<PrecipitationProbabilityView>(R.id.partOfDayForecastSummary_precipitationProbabilityView).hide()
            return
        }

        findViewById<PrecipitationProbabilityView>(R.id.partOfDayForecastSummary_precipitationProbabilityView).apply {
            // Passes the maximum precipitation probability, or null when the summary has no
            // min/max for that type.
            setProbability(forecastSummary.getMinMaxByType(WeatherDataType.PrecipitationProbability)?.maxHYPMeasurement)
        }

        findViewById<ImageView>(R.id.partOfDayForecastSummary_weatherImage).apply { show() }
        if (partOfDay.isDay) {
            findViewById<ImageView>(R.id.partOfDayForecastSummary_weatherImage).setImageResource(weatherCode.imageResource)
        } else {
            findViewById<ImageView>(R.id.partOfDayForecastSummary_weatherImage).setImageResource(weatherCode.nightTimeImageResource)
        }
    }

    /**
     * Every assignment, even of the same value, reruns setMinMaxMeasurements. The initializer
     * writes the field directly without calling this setter.
     */
    var measurementType: MeasurementType = MeasurementType.DEFAULT
        set(value) {
            field = value
            setMinMaxMeasurements()
        }

    companion object {
        /**
         * Uses the single-argument constructor, so no XML attributes are applied; measurementType
         * defaults to MeasurementType.DEFAULT.
         */
        fun <T : IHasWeatherMeasurements> create(context: Context, partOfDay: PartOfDay, forecastSummary: ForecastSummary<T>, measurementType: MeasurementType = MeasurementType.DEFAULT): PartOfDayForecastSummaryView<T> {
            val partOfDayForecastSummary = PartOfDayForecastSummaryView<T>(context)
            partOfDayForecastSummary.setPartOfDayAndSummary(partOfDay, forecastSummary)
            partOfDayForecastSummary.measurementType = measurementType
            return partOfDayForecastSummary
        }
    }
}
