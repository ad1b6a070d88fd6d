/*
 * Fetches an estimated coordinate from the API, turns it into a Location by reverse geocoding on
 * the IO dispatcher, and publishes the result as StatefulData through a state flow. Each
 * loadEstimatedLocation call first sets Loading right away and then works in the app scope. The
 * outcome replaces Loading with Success or Error. A cancelled load leaves the state at Loading.
 * The flow is the only state shared between the caller and the background work.
 */
package co.cyranex.cyranex.services.estimatedLocation.data

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.estimatedLocation.domain.IEstimatedLocationRepository
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.MutableStatefulFlow
import co.cyranex.cyranex.utils.asStatefulFlow
import co.cyranex.cyranex.utils.extensions.countryCodeOrEmpty
import co.cyranex.core.common.Coordinate
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.hypmap.utils.IGeocoderManager
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.StateFlow

private const val TAG = "EstimatedLocationRepository"

class EstimatedLocationRepository(
    private val estimatedLocationApi: IEstimatedLocationApi,
    private val geocoderManager: IGeocoderManager,
    private val appScopeProvider: IAppScopeProvider,
    private val ioDispatcher: CoroutineContext = Dispatchers.IO
) : IEstimatedLocationRepository {
    /**
     * Holds Loading until the first load finishes; all writes go through this field, and callers
     * only see the read-only estimatedLocastion view.
     */
    private val mutableEstimatedLocation = MutableStatefulFlow<Location>(StatefulData.Loading())
    override val estimatedLocastion: StateFlow<StatefulData<Location>> =
        mutableEstimatedLocation.asStatefulFlow()

    override fun loadEstimatedLocation() {
        val currentValue = mutableEstimatedLocation.value
        // Carries the last known location into Loading so it can still be shown, e.g. Success(X)
        // becomes Loading(X), Loading(X) stays Loading(X), and Error becomes Loading(null).
        mutableEstimatedLocation.value = StatefulData.Loading(
            when (currentValue) {
                is StatefulData.Success -> currentValue.data
                is StatefulData.Loading -> currentValue.loadingData as? Location
                else -> null
            }
        )

        // Runs in the app scope rather than the caller's scope. Nothing here stops overlapping
        // calls, so the request that finishes last sets the value.
        appScopeProvider.appScope.launchAndForget {
            try {
                // Fetch the current estimated Coordinate
                val estimatedCoordinate = estimatedLocationApi.getEstimatedLocation().coordinates

                // Get the estimated location from the coordinate
                val estimatedLocation = getLocationFromCoordinate(estimatedCoordinate)
                mutableEstimatedLocation.value = StatefulData.Success(
                    estimatedLocation
                )
            } catch (e: Throwable) {
                // Cancellation returns without writing Error, so the flow stays at the Loading
                // value set above.
                if (e.isCoroutineCancellationException()) return@launchAndForget

                LoggerFactory.get.warning(TAG, "Failed to get estimated location - $e")
                mutableEstimatedLocation.value = StatefulData.Error(e)
            }
        }
    }

    /**
     * Get the estimated [Location] from the given [Coordinate] by additionally fetching the address
     * from the [IGeocoderManager]
     */
    private suspend fun getLocationFromCoordinate(coordinate: Coordinate): Location =
        withContext(ioDispatcher) {
            val address = geocoderManager.getAddressForCoordinate(coordinate)

            // The first address line is used for both the name and the address, and falls back to
            // the coordinate's display name when the geocoder returns no address.
            val locationName = address?.getAddressLine(0) ?: coordinate.displayName
            Location.get(
                name = locationName,
                address = locationName,
                coordinate = coordinate,
                countryCode = address.countryCodeOrEmpty
            )
        }
}
