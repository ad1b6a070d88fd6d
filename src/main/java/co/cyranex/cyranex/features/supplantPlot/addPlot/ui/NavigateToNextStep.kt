/*
 * An AddPlotNextAction carrying a destinationId; as a plain class, instances compare by identity.
 */
package co.cyranex.cyranex.features.supplantPlot.addPlot.ui

class NavigateToNextStep(val destinationId: Int) : AddPlotNextAction
