/*
 * Pairs weather data with its location as one value.
 */
package co.cyranex.cyranex.services.locations.domain

import java.util.Date

data class LocationWeatherDataLegacy(val weatherData: WeatherDataWithActivitiesLegacy, val location: LocationLegacy) {

    /**
     * Set once at construction and left out of data-class equals and copy.
     */
    val requestDate: Date = weatherData.requestDate
}
