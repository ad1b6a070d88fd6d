/*
 * Holds one forecast feed order entry: its feed component, the component it follows, and optional
 * display strings.
 */
package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain

import co.cyranex.cyranex.features.weatherForecast.data.ForecastFeedComponentSerializer
import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be absent when decoding, but component is required and uses
 * ForecastFeedComponentSerializer.
 */
@Serializable
class WeatherForecastFeedOrderComponent (
    @Serializable(with = ForecastFeedComponentSerializer::class)
    val component: ForecastFeedComponent,
    val afterComponent: String? = null,
    val orderDisplayIcon: String? = null,
    val orderDisplayName: String? = null,
    val orderDisplayImage: String? = null,
)
