/*
 * Single-method contract that lets callers trigger onPreviousClicked on any implementing screen.
 */
package co.cyranex.cyranex.features.supplantPlot.addPlot.ui

interface IAddPlotNavFragment {
    fun onPreviousClicked()
}
