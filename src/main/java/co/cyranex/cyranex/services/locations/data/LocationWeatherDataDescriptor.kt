/*
 * Describes how the data store fetches, caches, persists and restores weather for one location.
 * The request fetches WeatherData and wraps it with the location. The cache holds only the inner
 * WeatherData and rebuilds the wrapper on read. isValidData judges stored data by its age against
 * the online or offline limit from remote config, chosen by current connectivity. The persistence
 * TTL is the larger of those two limits. The loading function turns whatever the store already
 * holds into this location's data or the bare location.
 */
package co.cyranex.cyranex.services.locations.data

import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.weatherDataScopeProvider.IWeatherDataScopeProvider
import co.cyranex.cyranex.utils.extensions.getDatabaseIndex
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.differenceSinceOtherInSeconds
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.datastore.DataStoreKey
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.ICacheableDataDescriptor
import co.cyranex.datastore.dataDescriptors.ICancelableDataDescriptor
import co.cyranex.datastore.dataDescriptors.ILoadingInfoDataDescriptor
import co.cyranex.datastore.dataDescriptors.IPersistableDataDescriptor
import co.cyranex.persistence.cache.IDataCache
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.CoroutineScope

/**
 * Each instance is bound to one location and unit system, and every key it exposes is derived from
 * that location.
 */
class LocationWeatherDataDescriptor(
    private val location: Location,
    private val userUnitSystem: UnitSystem,
    private val reasonForCalling: String,
    override val isCancelable: Boolean,
    private val weatherDataFetcher: IWeatherDataFetcher,
    private val weatherDataScopeProvider: IWeatherDataScopeProvider,
    override val existingDataReadPolicy: ExistingDataReadPolicy,
    override val loadingExistingDataReadPolicy: ExistingDataReadPolicy,
    override val persistenceDataCache: IDataCache,
    private val connectivityUseCase: IConnectivityUseCase
) :
    ICancelableDataDescriptor,
    ILoadingInfoDataDescriptor,
    ICacheableDataDescriptor,
    IPersistableDataDescriptor {

    companion object {
        /**
         * Two locations with the same coordinate share one store key and one cache key.
         */
        fun getDataStoreKeyFor(location: Location): DataStoreKey {
            return DataStoreKey("LocationWeatherDataDescriptor_${location.coordinate}")
        }

        /**
         * Matches any key built by getDataStoreKeyFor, because those keys all begin with this
         * prefix.
         */
        fun isLocationWeatherDataKey(key: String): Boolean {
            return key.startsWith("LocationWeatherDataDescriptor")
        }

        fun getDatabaseKeyFor(location: Location): String {
            return location.getDatabaseIndex()
        }
    }

    ///****************** Raw data **************////
    override val key = getDataStoreKeyFor(location)

    /**
     * The coroutine scope running the request is passed to the fetcher as its last argument.
     */
    override val request: suspend CoroutineScope.() -> LocationWeatherData
        get() = {
            getLocationWeatherData(
                weatherDataFetcher.fetchFor(
                    location,
                    userUnitSystem,
                    reasonForCalling,
                    this
                )
            )
        }

    /**
     * Rebuilds the location with the time zone reported by the weather data, so the result carries
     * the zone of the forecast.
     */
    private fun getLocationWeatherData(weatherData: WeatherData): LocationWeatherData {
        return LocationWeatherData(
            weatherData,
            Location.get(location, weatherData.timeZone)
        )
    }

    ///****************** Persistence **************////
    override val persistenceKey: String = getDatabaseKeyFor(location)

    /**
     * Uses the longer of the two limits so that stored data survives long enough for either check
     * in isValidData. For example, an offline limit of 86400 and an online limit of 3600 give
     * 86400.
     */
    override val persistenceTTLInSeconds: Int = kotlin.math.max(
        RemoteConfigManager.config.weatherDataOfflinePersistenceTtlSeconds,
        RemoteConfigManager.config.weatherDataOnlinePersistenceTtlSeconds
    ).toInt()


    ///****************** Cache **************////

    // Only the inner weatherData is cached; the LocationWeatherData is rebuilt from it
    override val cacheKey: String = getDataStoreKeyFor(location).value

    /**
     * 300 seconds, a separate limit from the persistence TTLs.
     */
    override val cacheTTLInSeconds: Int = 5 * 60

    /**
     * Anything that is not a WeatherData reads back as null.
     */
    override val fromCacheOperation: (Any?) -> Any?
        get() = { (it as? WeatherData)?.run { getLocationWeatherData(this) } }

    /**
     * Anything other than a LocationWeatherData yields null.
     */
    override val toCacheOperation: (Any) -> Any?
        get() = { dataToCache -> (dataToCache as? LocationWeatherData)?.weatherData }

    /**
     * Non-LocationWeatherData values are always invalid.
     */
    override val isValidData: (Any?) -> Boolean
        get() = { data ->
            if (data !is LocationWeatherData)
                false
            else {
                // Age is measured from when the weather was requested, not from when it was
                // stored.
                val forecastAgeInSeconds = SystemDate.now().differenceSinceOtherInSeconds(
                    data.weatherData.requestDate
                )

                // For example, with an online limit of 3600 and an offline limit of 86400, data
                // aged 4000 seconds is rejected while online but accepted while offline.
                if (connectivityUseCase.connectivityState.value.isOnline) {
                    forecastAgeInSeconds <= RemoteConfigManager.config.weatherDataOnlinePersistenceTtlSeconds
                } else {
                    forecastAgeInSeconds <= RemoteConfigManager.config.weatherDataOfflinePersistenceTtlSeconds
                }
            }
        }

    ///****************** Loading **************////
    // Returns the existing LocationWeatherData when it belongs to this location,
    // otherwise the bare location.
    override val loadingFunction: ((Any?) -> Any?)
        get() = {
            (if (it is LinkedTreeMap<*, *>)
                try {
                    // A LinkedTreeMap input is re-decoded from its string form. A non-null decoded
                    // map is returned as is.
                    JsonSerializer.decodeFromStringOrThrowBlocking<LinkedTreeMap<*, *>>(it.toString())
                } catch (exception: Exception) {
                    null
                }
            else (it as? LocationWeatherData)?.takeIf { data -> data.location == location }) ?: if ((it as? LocationWeatherData)?.location != location) {
                // Reached for null, for a failed map decode, for any type other than
                // LocationWeatherData and for data of another location.
                location
            } else {
                it
            }
        }

    ///****************** Other **************////
    override val scope: (() -> CoroutineScope)
        get() = { weatherDataScopeProvider.getWeatherDataScope() }
}
