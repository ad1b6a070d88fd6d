/*
 * Groups, for one activity id, each location with its own LiveData of stateful activities data.
 */
package co.cyranex.cyranex.services.activities.domain

import androidx.lifecycle.LiveData

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData

class LocationsActivitiesDataPerActivity(
    val activityId: String,
    val locationsActivitiesData: Map<Location, LiveData<StatefulData<LocationActivitiesData>>>
)
