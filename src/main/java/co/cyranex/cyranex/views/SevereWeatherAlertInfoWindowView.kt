/*
 * A tooltip-style label for severe weather alerts, with text, an arrow and a chevron. Assigning
 * text or backgroundTintResource pushes the value straight into the inflated views. The event text
 * width is capped once, in init, at a fraction of the display width.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.FrameLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewSevereWeatherAlertInfoWindowBinding
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.displayWidthPixels
import kotlin.math.roundToInt

/**
 * Fraction of the display width the event text may take, so 0.5 is half.
 */
private const val TOOLTIP_MAX_DISPLAY_WIDTH_MULTIPLIER = 0.5f

@Suppress("unused")
class SevereWeatherAlertInfoWindowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Attached to this view as root; init and the setters depend on it.
     */
    private val viewBinding = ViewSevereWeatherAlertInfoWindowBinding.inflate(context.inflater, this, true)

    var text = ""
        set(value) {
            field = value
            applyText(value)
        }

    /**
     * Holds a colour resource id, not a colour value. The default is stored without running the
     * setter, so no tint is applied until a value is assigned.
     */
    var backgroundTintResource = R.color.transparent
        set(value) {
            field = value
            applyBackgroundTint(value)
        }

    init {
        // Example: a 1080 px wide display gives a 540 px maximum width.
        viewBinding.severeWeatherAlertInfoWindowViewEvent.maxWidth = (displayWidthPixels * TOOLTIP_MAX_DISPLAY_WIDTH_MULTIPLIER).roundToInt()
    }

    private fun applyText(value: String) {
        viewBinding.severeWeatherAlertInfoWindowViewEvent.text = value
    }

    private fun applyBackgroundTint(value: Int) {
        // One tint list is shared by the content, arrow and chevron so that all three match.
        val backgroundTint = ColorStateList.valueOf(getColor(value))
        viewBinding.severeWeatherAlertInfoWindowViewContent.backgroundTintList = backgroundTint
        viewBinding.severeWeatherAlertInfoWindowViewArrow.imageTintList = backgroundTint
        viewBinding.severeWeatherAlertInfoWindowViewChevron.imageTintList = backgroundTint
    }
}
