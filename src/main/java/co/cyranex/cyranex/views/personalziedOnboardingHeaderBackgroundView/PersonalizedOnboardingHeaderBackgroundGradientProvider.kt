/*
 * Maps a count of onboarding items to a list of top-to-bottom gradient backgrounds, one per item,
 * built from fixed five-colour palettes. The palettes are private. The public step lists arrange
 * them for counts of 2 to 5, running from the dawn palette through noon toward dusk.
 * getForItemsCount picks a list and wraps each palette in a new drawable.
 */
package co.cyranex.cyranex.views.personalziedOnboardingHeaderBackgroundView

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

object PersonalizedOnboardingHeaderBackgroundGradientProvider {

    /**
     * Each palette has five colours, used as the gradient stops from top to bottom.
     */
    private val backgroundNoonGradient = intArrayOf(
        Color.rgb(166, 211, 255),
        Color.rgb(200, 227, 255),
        Color.rgb(217, 235, 255),
        Color.rgb(224, 238, 255),
        Color.rgb(242, 248, 255)
    )

    private val backgroundDawnGradient = intArrayOf(
        Color.rgb(174, 171, 242),
        Color.rgb(199, 179, 247),
        Color.rgb(225, 186, 232),
        Color.rgb(250, 193, 200),
        Color.rgb(254, 195, 148)
    )

    private val backgroundDuskGradient = intArrayOf(
        Color.rgb(167, 126, 158),
        Color.rgb(205, 145, 167),
        Color.rgb(237, 150, 155),
        Color.rgb(255, 182, 171),
        Color.rgb(255, 203, 171)
    )

    private val backgroundDawnPaleGradient = intArrayOf(
        Color.rgb(171, 193, 249),
        Color.rgb(189, 201, 251),
        Color.rgb(219, 212, 245),
        Color.rgb(234, 217, 232),
        Color.rgb(246, 222, 210)
    )

    private val backgroundDuskPaleGradient = intArrayOf(
        Color.rgb(166, 195, 235),
        Color.rgb(188, 205, 236),
        Color.rgb(213, 215, 236),
        Color.rgb(226, 223, 236),
        Color.rgb(245, 238, 238)
    )

    /**
     * Both entries reuse the noon palette, so a two-item header shows the same gradient twice.
     */
    val twoSteps = listOf(
        backgroundNoonGradient,
        backgroundNoonGradient
    )

    val threeSteps = listOf(
        backgroundDawnGradient,
        backgroundNoonGradient,
        backgroundDuskGradient
    )

    /**
     * The pale dusk palette sits between noon and dusk to bridge them when there is a fourth item.
     */
    val fourSteps = listOf(
        backgroundDawnGradient,
        backgroundNoonGradient,
        backgroundDuskPaleGradient,
        backgroundDuskGradient
    )

    val fiveSteps = listOf(
        backgroundDawnGradient,
        backgroundDawnPaleGradient,
        backgroundNoonGradient,
        backgroundDuskPaleGradient,
        backgroundDuskGradient
    )

    /**
     * Counts outside 2..5 return null rather than an empty list, so callers must handle null. Each
     * call builds new GradientDrawable objects, so no drawable is shared between calls. For
     * example, a count of 3 yields three drawables: dawn, noon, dusk.
     */
    fun getForItemsCount(items: Int) =
            when (items) {
                2 -> twoSteps
                3 -> threeSteps
                4 -> fourSteps
                5 -> fiveSteps
                else -> null
            }?.map { GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, it) }

}
