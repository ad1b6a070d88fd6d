/*
 * Inflates its layout into itself and shows one TimeOfDayPoint: the time-of-day label, a weather
 * image picked as day or night by time of day, the precipitation probability, the formatted
 * temperature and a day-offset caption. Each call to setTimeOfDayPoint also replaces the view's
 * click listener, so clicks report the most recently set point.
 */
package co.cyranex.cyranex.views.timeOfDayView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewTimeOfDayBinding
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.views.PrecipitationProbabilityView
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

class TimeOfDayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun setTimeOfDayPoint(timeOfDayPoint: TimeOfDayPoint) = viewBinding.run {
        timeOfDayViewTime.text = context.getString(timeOfDayPoint.timeOfDay.getDisplayNameResource())
        timeOfDayViewWeatherCodeImage.setImageResource(
            timeOfDayPoint.timeOfDay.getMatchingWeatherCodeImageResource(timeOfDayPoint.weatherCode)
        )
        timeOfDayViewPrecipitationProbabilityView.setProbability(
            timeOfDayPoint.probabilityOfPrecipitation
        )
        timeOfDayViewValue.text = HYPMeasurementFormatter.format(
            measurement = timeOfDayPoint.temperature,
            showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
            context = context
        )
        setDayOffset(timeOfDayViewDayOffset, timeOfDayPoint.dayOffsetFromToday)

        // The listener is read when the click happens, so it can be assigned before or after this
        // call; while it is null, clicks do nothing.
        setOnClickListener {
            timeOfDayClickListener?.onTimeOfDayClick(timeOfDayPoint)
        }
    }

    private fun setDayOffset(timeOfDayViewDayOffset: TextView, dayOffset: Int) {
        // An offset of zero or below hides the caption. An offset of 1 shows the tomorrow string,
        // and 2 or more is filled into the days format, so 3 gives that format with 3.
        if (dayOffset <= 0) {
            timeOfDayViewDayOffset.hide()
            return
        }

        timeOfDayViewDayOffset.show()
        if (dayOffset == 1) {
            timeOfDayViewDayOffset.text = context.getString(R.string.tomorrow)
        } else {
            timeOfDayViewDayOffset.text = context.getString(R.string.summary_days_format, dayOffset)
        }
    }

    /**
     * This is initialised during construction, which attaches the inflated layout as children of
     * this view.
     */
    private val viewBinding = ViewTimeOfDayBinding.inflate(LayoutInflater.from(context), this, true)

    var timeOfDayClickListener: ITimeOfDayClickListener? = null

    interface ITimeOfDayClickListener {
        /**
         * Called when the user clicks on the widget
         */
        fun onTimeOfDayClick(timeOfDayPoint: TimeOfDayPoint)
    }
}
