package co.cyranex.cyranex.services.activities.data

import co.cyranex.cyranex.services.activities.domain.ActivitiesData
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.common.UnitSystem
import kotlinx.coroutines.CoroutineScope

/**
 * The caller supplies the CoroutineScope, so any work an implementation launches in it ends when
 * the caller's scope is cancelled.
 */
interface IActivitiesDataFetcher {
    /**
     * Get data for activities at a location.
     * The source of the data is up to the implementation.
     * @param location The location to get data for
     * @param unitSystem The unit system to get data with
     * @param scope The scope to run the fetch on
     * @return ActivitiesData with the data for the activities at the location
     */
    suspend fun fetchFor(location: Location, unitSystem: UnitSystem, scope: CoroutineScope): ActivitiesData
}
