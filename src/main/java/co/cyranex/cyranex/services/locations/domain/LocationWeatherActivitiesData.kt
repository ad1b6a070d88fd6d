/*
 * Bundles weather, activities and a location, exposing the weather data's request date directly.
 */
package co.cyranex.cyranex.services.locations.domain

import co.cyranex.cyranex.services.activities.domain.ActivitiesData

class LocationWeatherActivitiesData(
    val weatherData: WeatherData,
    val activitiesData: ActivitiesData,
    val location: Location
) {
    val requestDate = weatherData.requestDate
}
