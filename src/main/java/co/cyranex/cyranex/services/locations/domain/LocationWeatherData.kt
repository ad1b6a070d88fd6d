/*
 * Value type pairing weather with a location; its request date is read from the weather data at
 * construction.
 */
package co.cyranex.cyranex.services.locations.domain

data class LocationWeatherData(val weatherData: WeatherData, val location: Location) {
    val requestDate = weatherData.requestDate
}
