/*
 * Holds one reorder-list row: its feed component, whether it may be dragged, and an optional icon,
 * name and image to show.
 */
package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.ui

import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.ForecastFeedComponent

data class WeatherForecastReorderUIModel(
    val forecastFeedComponent: ForecastFeedComponent,
    val isDraggable: Boolean,
    val orderDisplayIcon: String? = null,
    val orderDisplayName: String?,
    val orderDisplayImage: String?
)
