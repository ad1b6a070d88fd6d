/*
 * Builds ColorStateList objects from state-to-color pairs or a single color; the
 * selected/unselected helper delegates to the pair-based builder.
 */
package co.cyranex.cyranex.utils

import android.content.res.ColorStateList
import androidx.annotation.ColorInt

object ColorStateListUtils {
    fun colorStateListOf(vararg mapping: Pair<IntArray, Int>): ColorStateList {
        // unzip splits the pairs into parallel state-set and color lists in the same order, so
        // each state set stays aligned with its color.
        val zippedPair = mapping.unzip()

        return ColorStateList(
            zippedPair.first.toTypedArray(),
            zippedPair.second.toIntArray()
        )
    }

    fun colorStateListOf(@ColorInt color: Int): ColorStateList =
        ColorStateList.valueOf(color)

    fun selectableColorStateList(
        @ColorInt selectedColorInt: Int,
        @ColorInt unselectedColorInt: Int
    ): ColorStateList =
        colorStateListOf(
            intArrayOf(android.R.attr.state_selected) to selectedColorInt,
            intArrayOf(-android.R.attr.state_selected) to unselectedColorInt
        )
}
