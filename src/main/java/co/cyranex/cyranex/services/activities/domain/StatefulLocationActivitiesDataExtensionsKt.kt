/*
 * Extension helpers that pull a location or its activities data out of StatefulData states.
 */
package co.cyranex.cyranex.services.activities.domain

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData

/**
 * loadingData may be a bare Location or a LocationActivitiesData; either yields a location, and
 * anything else yields null.
 */
fun StatefulData.Loading<LocationActivitiesData>.tryGetLocation() =
    this.loadingData as? Location ?: (this.loadingData as? LocationActivitiesData)?.location

/**
 * Loading yields its payload only when it is full activities data, Success yields its data, and
 * other states yield null.
 */
fun StatefulData<LocationActivitiesData>.tryGetLocationActivitiesData() =
    when(this) {
        is StatefulData.Loading<*> -> this.loadingData as? LocationActivitiesData
        is StatefulData.Success<*> -> this.data
        else -> null
    }
