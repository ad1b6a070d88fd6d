/*
 * Pairs a navigation destination resource id with its follow-up action.
 */
package co.cyranex.cyranex.features.supplantPlot.addPlot.ui

import androidx.annotation.IdRes

data class AddPlotStep(
    @IdRes val destinationId: Int,
    val addPlotNextAction: AddPlotNextAction
)
