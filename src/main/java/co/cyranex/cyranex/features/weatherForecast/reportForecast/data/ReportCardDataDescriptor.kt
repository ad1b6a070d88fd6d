/*
 * Describes how the report card for one coordinate is fetched and cached. The request calls the
 * report card API, and the scope is taken from the weather data scope provider. The key is built
 * from the coordinate and also serves as the cache key, with a 300-second (five-minute) lifetime.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.data

import co.cyranex.cyranex.services.weatherDataScopeProvider.IWeatherDataScopeProvider
import co.cyranex.core.common.Coordinate
import co.cyranex.datastore.DataStoreKey
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.ICancelableDataDescriptor
import co.cyranex.datastore.dataDescriptors.ISimpleCacheableDataDescriptor
import kotlinx.coroutines.CoroutineScope

class ReportCardDataDescriptor(
    private val coordinate: Coordinate,
    private val weatherDataScopeProvider: IWeatherDataScopeProvider,
    private val weatherXReportCardApi: IWeatherXReportCardApi
) :
    ICancelableDataDescriptor,
    ISimpleCacheableDataDescriptor {

    override val isCancelable: Boolean = false

    override val key: DataStoreKey = getDataStoreKeyFor(coordinate)

    override val cacheKey: String = key.value

    override val cacheTTLInSeconds: Int = 300

    override val existingDataReadPolicy =
        ExistingDataReadPolicy.ReadFromCache

    /**
     * Each access to this getter returns a new lambda, and the API call runs only when that lambda
     * is invoked.
     */
    override val request: suspend CoroutineScope.() -> Any
        get() = {
            weatherXReportCardApi.getReportForLocation(coordinate)
        }

    override val scope: () -> CoroutineScope
        get() = { weatherDataScopeProvider.getWeatherDataScope() }

    companion object {
        /**
         * The key embeds the coordinate's string form, so coordinates that print alike share one
         * key.
         */
        fun getDataStoreKeyFor(coordinate: Coordinate) =
            DataStoreKey("ReportCardDataDescriptor_$coordinate")
    }
}
