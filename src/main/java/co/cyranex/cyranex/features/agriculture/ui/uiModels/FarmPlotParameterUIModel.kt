/*
 * Holds one plot parameter as an image resource plus a value that may be null.
 */
package co.cyranex.cyranex.features.agriculture.ui.uiModels

data class FarmPlotParameterUIModel(
    val imageResource: Int,
    val value: String? = null
)
