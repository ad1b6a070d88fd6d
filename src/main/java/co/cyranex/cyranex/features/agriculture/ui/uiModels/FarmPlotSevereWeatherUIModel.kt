/*
 * Pairs an image resource with the text of a plot's severe-weather notice.
 */
package co.cyranex.cyranex.features.agriculture.ui.uiModels

data class FarmPlotSevereWeatherUIModel(
    val imageResource: Int,
    val text: String
)
