/*
 * Pull location data out of StatefulData states, as the weather-activities variants do, returning
 * null when nothing usable is held.
 */
package co.cyranex.cyranex.services.locations.domain

import co.cyranex.statefulLiveData.core.StatefulData

fun StatefulData.Loading<LocationWeatherData>.tryGetLocation(): Location? =
    loadingData as? Location ?: (loadingData as? LocationWeatherData)?.location

/**
 * Any state other than Loading or Success yields null.
 */
fun StatefulData<LocationWeatherData>.tryGetLocationWeatherData(): LocationWeatherData? =
    when (this) {
        is StatefulData.Loading -> loadingData as? LocationWeatherData
        is StatefulData.Success -> data
        else -> null
    }
