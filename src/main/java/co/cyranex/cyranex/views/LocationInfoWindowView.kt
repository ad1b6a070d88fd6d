/*
 * Shows a location name in an inflated layout and caps the label's width at half of
 * displayWidthPixels.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import co.cyranex.cyranex.databinding.ViewLoctionInfoWindowBinding
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.displayWidthPixels
import kotlin.math.roundToInt

private const val TOOLTIP_MAX_DISPLAY_WIDTH_MULTIPLIER = 0.5f

class LocationInfoWindowView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null)
    : FrameLayout(context, attributeSet) {

    /**
     * Every assignment pushes the text into the bound label; the backing field keeps the last
     * value.
     */
    var locationName: String = ""
        set(value) {
            field = value
            applyLocationName(value)
        }

    private val viewBinding = ViewLoctionInfoWindowBinding.inflate(
            context.inflater, this, true)

    /**
     * A displayWidthPixels of 1080, for example, caps the label at 540 px.
     */
    init {
        viewBinding.locationInfoWindowViewLocationName.maxWidth =
                (displayWidthPixels * TOOLTIP_MAX_DISPLAY_WIDTH_MULTIPLIER).roundToInt()
    }

    private fun applyLocationName(name: String) {
        viewBinding.locationInfoWindowViewLocationName.text = name
    }
}
