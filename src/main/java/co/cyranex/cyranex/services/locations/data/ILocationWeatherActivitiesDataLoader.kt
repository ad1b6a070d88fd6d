/*
 * Loads weather data, activities data, or both combined for one location. Each result comes back
 * as LiveData wrapping StatefulData, so observers see the data's state as it changes. Callers pass
 * ExistingDataReadPolicy values to choose how already stored data is read.
 */
package co.cyranex.cyranex.services.locations.data

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherActivitiesData
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.core.common.Coordinate
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.concurrent.ConcurrentHashMap

interface ILocationWeatherActivitiesDataLoader {
    /**
     * Takes two separate read policies, one for existing data and one for loading existing data,
     * plus a caller label in reasonForCalling.
     */
    fun loadWeatherData(location: Location,
                        reasonForCalling: String,
                        existingDataReadPolicy: ExistingDataReadPolicy,
                        loadingExistingDataReadPolicy: ExistingDataReadPolicy): LiveData<StatefulData<LocationWeatherData>>

    fun loadActivitiesData(location: Location,
                           existingDataReadPolicy: ExistingDataReadPolicy): LiveData<StatefulData<LocationActivitiesData>>

    /**
     * The caller holds the concurrent map of MediatorAndSources keyed by Coordinate, so the same
     * map can be passed to several calls.
     */
    fun loadWeatherActivitiesData(location: Location,
                                  reasonForCalling: String,
                                  existingDataReadPolicy: ExistingDataReadPolicy,
                                  locationWeatherActivitiesDataMap: ConcurrentHashMap<Coordinate, MediatorAndSources>)
            : LiveData<StatefulData<LocationWeatherActivitiesData>>
}
