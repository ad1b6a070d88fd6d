/*
 * Wraps a list of weather report UI models in one immutable value that compares by content.
 */
package co.cyranex.cyranex.features.weatherXNews.ui

import co.cyranex.cyranex.features.weatherXReportCard.data.WeatherReportUIModel

data class LayoutWeatherxNewsHeaderUIModel(
    val items: List<WeatherReportUIModel>
)
