/*
 * Describes how one location's activity data is fetched, cached and shown while loading in the
 * data store. The request runs the fetcher in the calling coroutine scope and pairs the returned
 * ActivitiesData with this descriptor's location. The cache keeps only the bare ActivitiesData and
 * pairs it with the location again when it is read back. key and cacheKey both come from the
 * location's coordinate, so descriptors for the same coordinate share stored and cached entries.
 */
package co.cyranex.cyranex.services.activities.data

import co.cyranex.cyranex.services.activities.domain.ActivitiesData
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.cyranex.services.activitiesDataScopeProvider.IActivitiesDataScopeProvider
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.common.UnitSystem
import co.cyranex.datastore.DataStoreKey
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.ICacheableDataDescriptor
import co.cyranex.datastore.dataDescriptors.ICancelableDataDescriptor
import co.cyranex.datastore.dataDescriptors.ILoadingInfoDataDescriptor
import kotlinx.coroutines.CoroutineScope

class LocationActivitiesDataDescriptor(
    private val location: Location,
    private val userUnitSystem: UnitSystem,
    override val isCancelable: Boolean,
    private val activitiesDataFetcher: IActivitiesDataFetcher,
    private val activitiesDataScopeProvider: IActivitiesDataScopeProvider,
    override val existingDataReadPolicy: ExistingDataReadPolicy,
    override val loadingExistingDataReadPolicy: ExistingDataReadPolicy
) : ICancelableDataDescriptor, ILoadingInfoDataDescriptor, ICacheableDataDescriptor {

    companion object {
        fun getDataStoreKeyFor(location: Location): DataStoreKey = DataStoreKey("LocationActivitiesDataDescriptor_${location.coordinate}")
    }

    override val key: DataStoreKey = getDataStoreKeyFor(this.location)

    override val scope: () -> CoroutineScope
        get() = { this.activitiesDataScopeProvider.getActivitiesDataScope() }

    /**
     * The lambda's receiver scope is passed to the fetcher, so the fetch runs under whatever scope
     * the store invokes the request with.
     */
    override val request: suspend CoroutineScope.() -> Any?
        get() = {
            activitiesDataFetcher
                .fetchFor(location, userUnitSystem, this)
                .locationActivitiesData
        }


    override val loadingFunction: (Any?) -> Any?
        get() = getLoadingFunction@{ data ->
            val locationWeatherData = data as? LocationActivitiesData

            // Data for a different location, or data that is not LocationActivitiesData (including
            // null), is replaced by this location itself as the loading value.
            if (locationWeatherData?.location == this.location) data
            else this.location
        }

    private val ActivitiesData.locationActivitiesData get() = LocationActivitiesData(this, this@LocationActivitiesDataDescriptor.location)

    override val cacheKey: String = getDataStoreKeyFor(this.location).value

    override val cacheTTLInSeconds: Int
        get() = 5 /* min */ * 60 /* seconds */

    override val fromCacheOperation: (cachedData: Any?) -> Any?
        get() = getFromCacheOPeration@{ data ->
            (data as? ActivitiesData)?.locationActivitiesData
        }
    override val toCacheOperation: (dataToCache: Any) -> Any?
        get() = getToCacheOPeration@{ dataToCache ->
            (dataToCache as? LocationActivitiesData)?.activitiesData
        }
}
