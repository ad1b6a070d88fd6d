/*
 * Pulls a location or a full weather-activities payload out of loading and success states, giving
 * null when the state holds neither.
 */
package co.cyranex.cyranex.services.locations.domain

import co.cyranex.statefulLiveData.core.StatefulData

internal fun StatefulData.Loading<LocationWeatherActivitiesData>.tryGetLocation(): Location? {
    val loadingData = loadingData
    // Loading data may be a bare Location or a whole LocationWeatherActivitiesData, so both casts
    // are tried in that order.
    return (loadingData as? Location) ?: (loadingData as? LocationWeatherActivitiesData)?.location
}

internal fun StatefulData<LocationWeatherActivitiesData>.tryGetLocationWeatherActivitiesData(): LocationWeatherActivitiesData? {
    return when (this) {
        is StatefulData.Loading -> (loadingData as? LocationWeatherActivitiesData)
        is StatefulData.Success -> data
        else -> null
    }
}
