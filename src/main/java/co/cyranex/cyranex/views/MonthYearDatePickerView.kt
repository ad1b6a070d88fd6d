/*
 * Pairs a month picker and a year picker and reports every change as a combined month and year.
 * The constructor first sets ranges and labels and then attaches the change listeners. When one
 * picker changes, its listener reads the other picker's current value, so the callback always
 * carries both. Months are zero-based, matching Calendar.MONTH, which lets setValue(Date) pass
 * calendar fields through unchanged.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import co.cyranex.cyranex.databinding.ViewMonthYearDatePickerBinding
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.asCalendar
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date

class MonthYearDatePickerView : FrameLayout {

    interface IMonthYearDatePickerViewListener {
        fun onDateChange(month: Int, year: Int)
    }

    private val viewBinding: ViewMonthYearDatePickerBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        viewBinding = ViewMonthYearDatePickerBinding.inflate(inflater, this, true)
        initPickers()
        setListeners()
    }

    var listener: IMonthYearDatePickerViewListener? = null

    /**
     * Zero-based: January is 0 and December is 11.
     */
    val month: Int
        get() = viewBinding.monthYearDatePickerMonth.value

    val year: Int
        get() = viewBinding.monthYearDatePickerYear.value

    /**
     * Replaces the default year range set in initPickers; both ends are inclusive, so 2000..2030
     * allows 31 years.
     */
    fun setYearRange(range: IntRange) {
        viewBinding.monthYearDatePickerYear.apply {
            minValue = range.first
            maxValue = range.last
        }
    }

    /**
     * month uses the same zero-based scale as Calendar.MONTH, e.g. March is 2.
     */
    fun setValue(month: Int, year: Int) {
        viewBinding.monthYearDatePickerMonth.value = month
        viewBinding.monthYearDatePickerYear.value = year
    }

    fun setValue(date: Date) {
        val calendar = date.asCalendar()
        setValue(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR))
    }

    private fun initPickers() {
        viewBinding.monthYearDatePickerMonth.apply {
            minValue = 0
            maxValue = 11
            // Labels come from the default locale's month names, and index 0 is shown as the first
            // month.
            displayedValues = DateFormatSymbols().months
        }

        viewBinding.monthYearDatePickerYear.apply {
            //Lowest year is the year of the epoch
            minValue = Date(0L).asCalendar()[Calendar.YEAR]
            //Highest year is 100 years from this year
            maxValue = SystemDate.now().asCalendar().apply {
                // The maximum is the current year plus 100, computed once when the view is built.
                add(Calendar.YEAR, MAX_YEAR_DIFFERENCE)
            }[Calendar.YEAR]
        }
    }

    private fun setListeners() {
        // The old value is ignored; only the new value and the other picker's value at event time
        // are reported.
        viewBinding.monthYearDatePickerMonth.setOnValueChangedListener { _, _, newVal: Int ->
            listener?.onDateChange(
                newVal,
                viewBinding.monthYearDatePickerYear.value
            )
        }
        viewBinding.monthYearDatePickerYear.setOnValueChangedListener { _, _, newVal: Int ->
            listener?.onDateChange(
                viewBinding.monthYearDatePickerMonth.value,
                newVal
            )
        }
    }
}

private const val MAX_YEAR_DIFFERENCE = 100
