/*
 * Stateless singleton AddPlotNextAction; one shared instance serves every use.
 */
package co.cyranex.cyranex.features.supplantPlot.addPlot.ui

object CompleteAddingPlot : AddPlotNextAction
