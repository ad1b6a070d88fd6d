/*
 * Pull location data out of StatefulData states and return null when the state holds nothing
 * usable.
 */
package co.cyranex.cyranex.services.locations.domain

import co.cyranex.statefulLiveData.core.StatefulData

/**
 * The loading payload may be a bare Location, which is returned as is, or a full data object,
 * whose location is returned.
 */
fun StatefulData.Loading<LocationWeatherActivitiesData>.tryGetLocation(): Location? =
    loadingData as? Location ?: (loadingData as? LocationWeatherActivitiesData)?.location

fun StatefulData<LocationWeatherActivitiesData>.tryGetLocationWeatherActivitiesData(): LocationWeatherActivitiesData? =
    when (this) {
        is StatefulData.Loading -> loadingData as? LocationWeatherActivitiesData
        is StatefulData.Success -> data
        else -> null
    }
