/*
 * Holds a mediator for combined weather-and-activities state together with references to a weather
 * source and an activities source, which start as null and are assigned by callers; the class
 * itself does not connect them to the mediator.
 */
package co.cyranex.cyranex.services.locations.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.cyranex.services.locations.domain.LocationWeatherActivitiesData
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData

class MediatorAndSources(
    val mediator: MediatorLiveData<StatefulData<LocationWeatherActivitiesData>>
) {
    var weatherDataSource: LiveData<StatefulData<LocationWeatherData>>? = null
    var activitiesDataSource: LiveData<StatefulData<LocationActivitiesData>>? = null
}
