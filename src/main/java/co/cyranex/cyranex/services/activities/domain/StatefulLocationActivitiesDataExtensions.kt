/*
 * Extensions that pull the location and activities data out of a StatefulData wrapper when it
 * holds them, returning null otherwise.
 */
package co.cyranex.cyranex.services.activities.domain

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData

/**
 * Loading data may be a bare Location or a full LocationActivitiesData, so both casts are tried in
 * that order.
 */
fun StatefulData.Loading<LocationActivitiesData>.tryGetLocation(): Location? =
    (loadingData as? Location) ?: (loadingData as? LocationActivitiesData)?.location

fun StatefulData<LocationActivitiesData>.tryGetLocationActivitiesData() =
    when (this) {
        is StatefulData.Success<LocationActivitiesData> -> data
        is StatefulData.Loading<LocationActivitiesData> -> loadingData as? LocationActivitiesData
        else -> null
    }
