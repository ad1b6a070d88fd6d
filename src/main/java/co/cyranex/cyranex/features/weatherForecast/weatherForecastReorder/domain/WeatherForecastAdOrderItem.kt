/*
 * Pairs an ad type with a position and is decoded from JSON by kotlinx serialization.
 */
package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain

import kotlinx.serialization.Serializable

@Serializable
class WeatherForecastAdOrderItem(val adType: WeatherForecastAdType,
                                 val position: Int)
