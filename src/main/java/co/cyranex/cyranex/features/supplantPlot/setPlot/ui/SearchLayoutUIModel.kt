/*
 * Immutable display state for the search bar; defaults describe an empty, idle bar with no
 * elevation.
 */
package co.cyranex.cyranex.features.supplantPlot.setPlot.ui

import androidx.annotation.ColorRes
import co.cyranex.cyranex.R

data class SearchLayoutUIModel(
    val text: CharSequence = "", @ColorRes val textColor: Int = R.color.colorTextSecondary,
    @ColorRes val backgroundColor: Int = R.color.colorAddPlotSearchLocationEmpty, val elevation: Float = 0f,
    val isInProgress: Boolean = false
)
