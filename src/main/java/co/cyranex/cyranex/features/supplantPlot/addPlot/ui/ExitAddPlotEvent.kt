/*
 * Immutable event holding one showConfirmation flag, which is false when omitted.
 */
package co.cyranex.cyranex.features.supplantPlot.addPlot.ui

data class ExitAddPlotEvent(
    val showConfirmation: Boolean = false
)
