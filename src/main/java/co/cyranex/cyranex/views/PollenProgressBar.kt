/*
 * Custom view that draws a repeating pollen pattern and shows progress by moving a layout
 * guideline. It inflates its child layout into itself, tiles the pattern once at construction, and
 * callers then tint it with setPatternColor and update it with setProgressRatio.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewPollenProgressBarBinding
import co.cyranex.cyranex.utils.TileDrawable
import co.cyranex.cyranex.utils.extensions.getDrawable
import co.cyranex.cyranex.utils.extensions.inflater

class PollenProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above the init block so it is inflated before setPattern uses it.
     */
    private val viewBinding: ViewPollenProgressBarBinding =
        ViewPollenProgressBarBinding.inflate(context.inflater, this, true)

    private fun setPattern() = with(viewBinding.pollenProgressBarViewPattern) {
        val patternDrawableResId = R.drawable.pollen_pattern

        // If the drawable cannot be loaded, setPattern returns early and no image is set.
        val patternDrawable = this@PollenProgressBar.getDrawable(patternDrawableResId)
            ?: return@with

        val tileDrawable = TileDrawable(patternDrawable, Shader.TileMode.REPEAT)
        setImageDrawable(tileDrawable)
    }

    init {
        setPattern()
    }

    /**
     * SRC_ATOP tints only the pattern's non-transparent pixels, so its shape stays intact.
     */
    fun setPatternColor(@ColorInt color: Int) = viewBinding.pollenProgressBarViewPattern.setColorFilter(
        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            color, BlendModeCompat.SRC_ATOP
        )
    )

    /**
     * Takes a fraction of the parent, for example 0.25 puts the guideline a quarter of the way
     * along.
     */
    fun setProgressRatio(progressRatio: Float) = viewBinding
        .pollenProgressBarViewGuidline
        .setGuidelinePercent(progressRatio)
}
