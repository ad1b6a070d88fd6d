/*
 * A compound view that inflates its layout into itself and shows current weather: temperature,
 * feels-like, icon and description, a daily high/low line and a premium button. Setters update
 * single widgets, and clear() returns some of them to placeholders. Both click targets report to
 * the listener.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewRealtimeBinding
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.HYPMeasurementFormatter.ShowUnitType
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.weatherCode.IHasWeatherCode
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition

/**
 * Placeholder text shown for a null value or after clear().
 */
private const val NO_VALUE = "-"

class RealtimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface IRealtimeViewListener {
        fun onClick()
        fun onPremiumClick()
    }

    /**
     * Read at click time, so it can be set after construction; while null, clicks do nothing.
     */
    var listener: IRealtimeViewListener? = null
    private val viewBinding = ViewRealtimeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        viewBinding.root.setOnClickListener { listener?.onClick() }
    }

    /**
     * Leaves the daily high/low line and the premium button unchanged.
     */
    fun clear() {
        viewBinding.apply {
            realtimeViewWeatherCode.setImageResource(R.drawable.ic_loading_weather_code)
            realtimeViewTemperature.text = NO_VALUE
            realtimeViewWeatherDescription.text = NO_VALUE
            realtimeViewFeelsLike.text = NO_VALUE
        }
    }

    /**
     * With max "20°" and min "12°", the text is " ・ <high label> 20° <low label> 12°". If only one
     * value is given, only that part is shown.
     */
    fun setDailyMaxMinTemperatures(maxTemp: String?, minTemp: String?) {
        StringBuilder().apply {
            maxTemp?.let { append(" ${getString(R.string.all_high)} $it") }
            minTemp?.let { append(" ${getString(R.string.all_low)} $it") }
            // If both values are null, the builder stays empty and the line is hidden.
            if (isNotBlank()) {
                insert(0, " \u30fb")
                viewBinding.realtimeViewDailyMaxMinTemp.run {
                    text = this@apply.toString()
                    show()
                }
                // Returning here skips the hide() call below.
                return
            }
        }
        viewBinding.realtimeViewDailyMaxMinTemp.hide()
    }

    /**
     * A null value shows the placeholder. Otherwise the value is formatted with the alternate unit
     * and placed in the feels-like format string.
     */
    fun setFeelsLike(feelsLike: HYPMeasurement?) {
        viewBinding.realtimeViewFeelsLike.text =
            feelsLike?.let {
                context.getString(
                    R.string.all_feelslike_format,
                    HYPMeasurementFormatter.format(it, ShowUnitType.ALTERNATE, context = context)
                )
            } ?: NO_VALUE
    }

    fun setTemperature(temperature: HYPMeasurement?) {
        viewBinding.realtimeViewTemperature.text =
            temperature?.let {
                HYPMeasurementFormatter.format(it, ShowUnitType.ALTERNATE, context = context)
            } ?: NO_VALUE
    }

    /**
     * Sets the large icon and the localized description from the same source.
     */
    fun setWeatherCode(hasWeatherCode: IHasWeatherCode) {
        viewBinding.apply {
            realtimeViewWeatherCode.setImageResource(hasWeatherCode.weatherCodeImageLarge)
            realtimeViewWeatherDescription.text =
                context.getString(hasWeatherCode.weatherCode.displayNameResource)
        }
    }

    /**
     * Every call sets a new click listener, replacing the previous one.
     */
    fun shouldShowGetPremium(show: Boolean) {
        viewBinding.realtimeViewGetPremium.run {
            showOrHideByCondition(show)
            setOnClickListener { listener?.onPremiumClick() }
        }
    }
}
