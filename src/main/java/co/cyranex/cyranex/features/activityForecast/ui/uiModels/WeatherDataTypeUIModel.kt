/*
 * Immutable display state for one weather data type, with empty or false defaults for every field.
 */
package co.cyranex.cyranex.features.activityForecast.ui.uiModels

import co.cyranex.cyranex.features.dailyDetails.ui.ParameterUIModel

/**
 * shouldShowInfoIcon is derived from information, so empty text hides the icon unless a value is
 * passed explicitly.
 */
data class WeatherDataTypeUIModel(
    val weatherDataTypeApiName: String = "",
    val parameterUIModel: ParameterUIModel = ParameterUIModel(),
    val information: String = "",
    val shouldShowRainAccumulationBackground: Boolean = false,
    val shouldShowInfoIcon: Boolean = information.isNotEmpty(),
)
