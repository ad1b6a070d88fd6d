/*
 * Pairs a location with its expected rain state for display on a map card.
 */
package co.cyranex.cyranex.features.weatherForecast.mapForecast.ui

import co.cyranex.cyranex.services.locations.domain.Location

data class MapForecastUIModel(
    val location: Location,
    val expectedRain: ExpectedRain
) {
    enum class ExpectedRain {
        Clear,
        Raining,
        WillRain
    }
}
