/*
 * Binds one forecast day to a small view showing the day name, weather icon, precipitation
 * probability, and minimum and maximum temperature. It also shows a week-offset label with a
 * highlighted background for days beyond the current week. setWeekendDay does all the binding and
 * installs the click handler, which reads listener at click time.
 */
package co.cyranex.cyranex.views.weekendCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewWeekendDayBinding
import co.cyranex.cyranex.utils.convertToDayName
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getWeatherCodeImage
import co.cyranex.cyranex.views.PrecipitationProbabilityView
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint

class WeekendDayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    interface IWeekendDayViewListener {
        fun onDayClick(dayPoint: HYPDailyForecastPoint)
    }

    private val viewBinding = ViewWeekendDayBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: IWeekendDayViewListener? = null

    private fun setWeekOffset(weekendViewWeekOffset: TextView, weekOffset: Int) {
        // An offset of zero or less hides the label and leaves the card transparent; this includes
        // the 0 returned when the day has no observation time.
        if (weekOffset <= 0) {
            weekendViewWeekOffset.hide()
            viewBinding.weekendDayViewCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        } else {
            weekendViewWeekOffset.show()
            viewBinding.weekendDayViewCard.setCardBackgroundColor(getColor(R.color.colorInnerItemCardHighlightBackground))
            // An offset of 1 uses the fixed next-week string, while larger offsets such as 3 fill
            // the format string with that number.
            weekendViewWeekOffset.text = if (weekOffset == 1) {
                context.getString(R.string.weekend_nextweek)
            } else {
                context.getString(R.string.weekend_weeks_format, weekOffset)
            }
        }
    }

    fun setWeekendDay(dayPoint: HYPDailyForecastPoint) {
        with(viewBinding) {
            weekendDayViewTime.text = dayPoint.observationTime.value?.convertToDayName()
            // A day with no known image falls back to resource 0, which clears the icon.
            weekendDayViewWeatherCodeImage.setImageResource(dayPoint.getWeatherCodeImage(context) ?: 0)
            weekendDayViewPrecipitationProbabilityView.setProbability(dayPoint.precipitationProbability)

            val minMaxMeasurements = dayPoint.getMinMaxMeasurements(WeatherDataType.Temperature)
            // Without temperature min/max data, both labels get empty text rather than keeping the
            // values of a previously bound day.
            val minText = minMaxMeasurements?.let {
                HYPMeasurementFormatter.format(
                    it.minHYPMeasurement, HYPMeasurementFormatter.ShowUnitType.ALTERNATE, context = context
                )
            } ?: ""
            weekendDayViewMinValue.text = minText

            val maxText = minMaxMeasurements?.let {
                HYPMeasurementFormatter.format(
                    it.maxHYPMeasurement, HYPMeasurementFormatter.ShowUnitType.ALTERNATE, context = context
                )
            } ?: ""
            weekendDayViewMaxValue.text = maxText

            val weekOffsetFromCurrentWeek = dayPoint.getWeeksOffsetFromCurrentWeek()
            setWeekOffset(weekendDayViewDayOffset, weekOffsetFromCurrentWeek)

            // Replaced on every bind so a click reports the current day; listener is read on
            // click, so it may be assigned before or after binding.
            setOnClickListener {
                listener?.onDayClick(dayPoint)
            }
        }
    }

}
