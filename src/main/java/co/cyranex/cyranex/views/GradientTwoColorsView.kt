/*
 * A layout of three stacked pieces (a top gradient, a solid block and a bottom gradient) that
 * shows one color fading toward its neighbors. setColors resolves three color resources and calls
 * updateLayout, which rebuilds all three backgrounds. The top piece fades from the midpoint of the
 * previous and current colors into the current color, and the bottom piece fades from the current
 * color toward the midpoint with the next one. Where a neighbor equals the current color, that end
 * gets rounded corners.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewGradientTwoColorsBinding
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.hypui.getDpToPx

/**
 * Measured in dp and converted to pixels with getDpToPx each time a gradient is built.
 */
const val DEFAULT_CORNER_RADIUS_DP = 8
const val DEFAULT_COLOR = R.color.colorBackgroundAccent
class GradientTwoColorsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): ConstraintLayout(context, attrs) {

    private var cornerRadius: Int = DEFAULT_CORNER_RADIUS_DP
    private val viewBinding = ViewGradientTwoColorsBinding.inflate(inflater, this, true)
    /**
     * All three colors start as the same resolved color int, not resource ids.
     */
    @ColorInt private var previousColor = ResourcesCompat.getColor(resources, DEFAULT_COLOR, null)
    @ColorInt private var currentColor = ResourcesCompat.getColor(resources, DEFAULT_COLOR, null)
    @ColorInt private var nextColor = ResourcesCompat.getColor(resources, DEFAULT_COLOR, null)

    //region properties

    private fun setCornerRadius( newCornerRadius: Int){
        cornerRadius = newCornerRadius
        updateLayout()
    }

    fun setColors(
        @ColorRes newPreviousColor: Int,
        @ColorRes newCurrentColor: Int,
        @ColorRes newNextColor: Int) {

        // Resource ids are resolved with no theme, so theme attributes in these colors are not
        // applied.
        previousColor = ResourcesCompat.getColor(resources, newPreviousColor, null)
        currentColor = ResourcesCompat.getColor(resources, newCurrentColor, null)
        nextColor = ResourcesCompat.getColor(resources, newNextColor, null)
        updateLayout()
    }

    //endregion

    //region helper functions

    private fun updateLayout(){
        // Every change rebuilds all three pieces, so the gradients always match the stored colors.
        setTopGradient()
        setCurrentColor()
        setBottomGradient()
    }

    private fun setTopGradient(){
        val orientation = GradientDrawable.Orientation.TOP_BOTTOM
        // blendARGB at 0.5 averages each channel, so black 0xFF000000 and white 0xFFFFFFFF give
        // 0xFF7F7F7F.
        val colors = intArrayOf(
            ColorUtils.blendARGB(previousColor, currentColor, 0.5F),
            currentColor)
        val gd = GradientDrawable(orientation, colors)
        // A matching previous color marks the top of a run, so only the top corners are rounded.
        // cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
        if (previousColor == currentColor) {
            gd.cornerRadii = floatArrayOf(
                getDpToPx(cornerRadius), getDpToPx(cornerRadius),
                getDpToPx(cornerRadius), getDpToPx(cornerRadius),
                0F, 0F, 0F, 0F
            )
        }
        viewBinding.gradientTwoColorsViewTopGradient.background = gd
    }

    private fun setCurrentColor(){
        viewBinding.gradientTwoColorsViewCurrentColor.setBackgroundColor(currentColor)
    }

    private fun setBottomGradient(){
        val orientation = GradientDrawable.Orientation.TOP_BOTTOM
        // This mirrors the top gradient, starting from the current color so the solid block shows
        // no seam.
        val colors = intArrayOf(
            currentColor,
            ColorUtils.blendARGB(currentColor, nextColor, 0.5F))
        val gd = GradientDrawable(orientation, colors)
        // A matching next color marks the bottom of a run, so only the last two pairs,
        // bottom-right and bottom-left, get the radius.
        if (nextColor == currentColor) {
            gd.cornerRadii = floatArrayOf(
                0F, 0F,
                0F, 0F,
                getDpToPx(cornerRadius), getDpToPx(cornerRadius),
                getDpToPx(cornerRadius), getDpToPx(cornerRadius)
            )
        }
        viewBinding.gradientTwoColorsViewBottomGradient.background = gd
    }

    //endregion
}
