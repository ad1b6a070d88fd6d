/*
 * Ad size kinds; SerialName makes JSON use lowercase names, so "Small" would not decode.
 */
package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WeatherForecastAdType {
    @SerialName("small")
    Small,

    @SerialName("medium")
    Medium,

    @SerialName("large")
    Large
}
