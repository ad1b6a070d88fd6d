/*
 * Pairs a location with the live, state-wrapped stream of its activities data, so both travel
 * together as one item.
 */
package co.cyranex.cyranex.views.activityLocationsListView

import androidx.lifecycle.LiveData

import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData

class LocationAndActivitiesData(
    val location: Location,
    val statefulLiveData: LiveData<StatefulData<LocationActivitiesData>>
)
