/*
 * Shows the current weather as a custom ConstraintLayout: an icon, temperature, description,
 * feels-like text, an optional daily high/low line and a premium or ad-countdown button. The
 * layout is inflated into this view at construction. Callers then push data through the setters,
 * and each setter updates only its own child views. clear() puts the icon and three texts back to
 * placeholders. Taps on the whole view and on the premium button go to the nullable listener, so
 * they are ignored until a listener is set.
 */
package co.cyranex.cyranex.views.realtimeView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewRealtimeBinding
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.weatherCode.IHasWeatherCode
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.toColorStateList

class RealtimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var listener: IRealtimeViewListener? = null
    /**
     * The inflated layout is attached as a child of this view, so no separate addView is needed.
     */
    private val viewBinding: ViewRealtimeBinding = ViewRealtimeBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The listener is read when the tap happens, not here, so a listener assigned after
        // construction still receives clicks.
        viewBinding.root.setOnClickListener { listener?.onClick() }
    }

    /**
     * Only the icon and three texts are reset; the daily high/low line and the premium button keep
     * whatever they showed before.
     */
    fun clear() {
        viewBinding.run {
            realtimeViewWeatherCode.setImageResource(R.drawable.ic_loading_weather_code)
            realtimeViewTemperature.text = "-"
            realtimeViewWeatherDescription.text = "-"
            realtimeViewFeelsLike.text = "-"
        }
    }

    fun setWeatherCode(hasWeatherCode: IHasWeatherCode) {
        viewBinding.run {
            realtimeViewWeatherCode.setImageResource(hasWeatherCode.weatherCodeImageLarge)
            realtimeViewWeatherDescription.text = context.getString(hasWeatherCode.weatherCode.displayNameResource)
        }
    }


    /**
     * The unit is hidden (NONE), and a null measurement shows "-".
     */
    fun setTemperature(temperature: HYPMeasurement?) {
        viewBinding.realtimeViewTemperature.text = temperature?.let {
            HYPMeasurementFormatter.format(
                it,
                HYPMeasurementFormatter.ShowUnitType.NONE,
                context = context
            )
        } ?: "-"
    }

    /**
     * With max "20" and min "10", the text becomes " ・ <high label> 20 <low label> 10". If both
     * are null, the builder stays blank and the line is hidden.
     */
    fun setDailyMaxMinTemperatures(maxTemp: String?, minTemp: String?) {
        val temp = StringBuilder()
        maxTemp?.let { temp.append(" " + "${getString(R.string.all_high)} $it") }
        minTemp?.let { temp.append(" " + "${getString(R.string.all_low)} $it") }

        if (temp.isNotBlank()) {
            temp.insert(0, " ・")
            viewBinding.realtimeViewDailyMaxMinTemp.text = temp.toString()
            viewBinding.realtimeViewDailyMaxMinTemp.show()
        } else {
            viewBinding.realtimeViewDailyMaxMinTemp.hide()
        }
    }

    /**
     * The value is formatted with the ALTERNATE unit option, then placed into the feels-like
     * format string; null shows "-".
     */
    fun setFeelsLike(feelsLike: HYPMeasurement?) {
        viewBinding.realtimeViewFeelsLike.text = feelsLike?.let {
            val alternate = HYPMeasurementFormatter.format(
                feelsLike,
                HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                context = context
            )
            context.getString(R.string.all_feelslike_format, alternate)
        } ?: "-"
    }

    /**
     * AdCountdown is matched by type because it carries a countdown value, while the other two
     * cases are compared as single values.
     */
    fun setPremium(premiumUIModel: RealtimePremiumUIModel) {
        when (premiumUIModel) {
            is AdCountdown -> showAdCountdown(premiumUIModel)
            PremiumButton -> showPremiumButton()
            NoPremiumButton -> viewBinding.realtimeViewGetPremium.hide()
        }
    }

    /**
     * The same button serves both modes, so each mode sets its own text, colours and click
     * handler. Passing null here removes a premium click handler left from an earlier call.
     */
    private fun showAdCountdown(adCountdown: AdCountdown) {
        viewBinding.realtimeViewGetPremium.run {
            text = resources.getString(R.string.ad_interstitial_countdown_format, adCountdown.countdown)
            setTextColor(getColor(R.color.colorAdCountdownText))
            backgroundTintList = getColor(R.color.colorAdCountdownBackground).toColorStateList()
            setOnClickListener(null)
            show()
        }
    }

    /**
     * Tapping the button calls onPremiumClick, which is separate from the onClick fired by taps on
     * the rest of the view.
     */
    private fun showPremiumButton() {
        viewBinding.realtimeViewGetPremium.run {
            text = getString(R.string.all_getpremium)
            setTextColor(getColor(R.color.colorOnPrimaryBackground))
            backgroundTintList = getColor(R.color.Tints_Premium).toColorStateList()
            setOnClickListener {
                listener?.onPremiumClick()
            }
            show()
        }
    }


    interface IRealtimeViewListener {
        fun onClick()
        fun onPremiumClick()
    }
}
