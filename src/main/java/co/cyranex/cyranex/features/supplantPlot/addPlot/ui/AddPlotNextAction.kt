/*
 * Sealed marker type for add-plot follow-ups; subtypes share this package.
 */
package co.cyranex.cyranex.features.supplantPlot.addPlot.ui

sealed interface AddPlotNextAction
