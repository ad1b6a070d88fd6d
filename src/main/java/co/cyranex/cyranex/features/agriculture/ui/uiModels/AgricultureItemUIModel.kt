/*
 * Bundles one farm plot with its parameter entries and a severe-weather notice that defaults to
 * null.
 */
package co.cyranex.cyranex.features.agriculture.ui.uiModels

data class AgricultureItemUIModel(
    val plotUIModel: FarmPlotUIModel,
    val parameterUIModels: List<FarmPlotParameterUIModel>,
    val severeWeatherUIModel: FarmPlotSevereWeatherUIModel? = null
)
