/*
 * Exposes the device location, replaced by the nearest saved location when one lies within a
 * distance threshold from remote config. Both the long-lived deviceLocation and each
 * oneTimeDeviceLocationRefresh result are MediatorLiveData instances fed by the saved-locations
 * list and a device-location source. Whichever source changes, the same routine recomputes the
 * value. Loading and errors pass straight through, and data is emitted only once both sources hold
 * values. A one-time mediator drops its sources after its first error or match, while the
 * long-lived one keeps listening.
 */
package co.cyranex.cyranex.services.devicelocation.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.cyranex.cyranex.services.locations.data.LocationsRepositoryProvider
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.core.statefulLiveDataUtils.removeSources
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeOnce
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading
import kotlin.Lazy

internal class DeviceLocationUseCase(private val deviceLocationDataRepository: IDeviceLocationDataRepository,
                                     private val selectedLocationUseCase: Lazy<ISelectedLocationUseCase>,
                                     locationsRepositoryProvider: LocationsRepositoryProvider
) : IDeviceLocationUseCase {

    /**
     * The saved locations list is null until loaded, and until then no data is emitted.
     */
    private val savedLocationsLiveData = locationsRepositoryProvider.get(LocationsRepositoryProvider.LocationRepositoryType.Saved).locations

    private val mutableDeviceLocation = MediatorLiveData<StatefulData<Location>>()
    override val deviceLocation: LiveData<StatefulData<Location>> = mutableDeviceLocation

    /**
     * Both sources call the same routine with removeSourcesWhenResolved false, so this mediator
     * keeps recomputing for as long as it is observed.
     */
    init {
        mutableDeviceLocation.addSource(savedLocationsLiveData, {
            updateClosestSavedLocationWithThresholdOrSelf(
                    mutableDeviceLocation,
                    savedLocationsLiveData,
                    deviceLocationDataRepository.deviceLocation,
                    false
            )
        })
        mutableDeviceLocation.addSource(deviceLocationDataRepository.deviceLocation, {
            updateClosestSavedLocationWithThresholdOrSelf(
                    mutableDeviceLocation,
                    savedLocationsLiveData,
                    deviceLocationDataRepository.deviceLocation,
                    false
            )
        })
    }

    /**
     * Reacts to one emission of the repository's device location: only a Success is forwarded, and
     * only when the current selection is itself a device location.
     */
    override fun refreshDeviceLocation() {
        deviceLocationDataRepository.refreshDeviceLocation()
        deviceLocationDataRepository.deviceLocation.observeOnce({
            if (it is StatefulData.Success && isSelectedLocationDeviceLocation()) {
                // If the refresh was successful, and selected location is a device location, update the selected location with the new results.
                selectedLocationUseCase.value.setLocation(it.data)
            }
        })
    }

    /**
     * Each call builds a new mediator over a new repository LiveData, so separate callers get
     * independent results.
     */
    override fun oneTimeDeviceLocationRefresh(): LiveData<StatefulData<Location>> {
        val deviceLocationStatefulLiveData = deviceLocationDataRepository.oneTimeDeviceLocationRefresh()
        val resultMediator = MediatorLiveData<StatefulData<Location>>()
        resultMediator.addSource(savedLocationsLiveData, {
            updateClosestSavedLocationWithThresholdOrSelf(
                    resultMediator,
                    savedLocationsLiveData,
                    deviceLocationStatefulLiveData,
                    true
            )
        })
        // This source and the saved-locations source pass true, so the mediator detaches from both
        // once it has posted an error or a match.
        resultMediator.addSource(deviceLocationStatefulLiveData) {
            updateClosestSavedLocationWithThresholdOrSelf(
                    resultMediator,
                    savedLocationsLiveData,
                    deviceLocationStatefulLiveData,
                    true
            )
        }
        return resultMediator
    }

    override fun startDeviceLocationUpdates() {
        deviceLocationDataRepository.startDeviceLocationUpdates()
    }

    override fun stopDeviceLocationUpdates() {
        deviceLocationDataRepository.stopDeviceLocationUpdates()
    }

    /**
     * Reads the selection from Success data, or from Loading's loadingData when that is
     * LocationWeatherData; any other state or a null chain counts as not a device location.
     */
    private fun isSelectedLocationDeviceLocation() = selectedLocationUseCase.value.locationWeatherData.value.let { locationWeatherData ->
        when (locationWeatherData) {
            is StatefulData.Success -> locationWeatherData.data
            is StatefulData.Loading -> (locationWeatherData.loadingData as? LocationWeatherData)
            else -> null
        }
    }?.location?.locationType?.isDeviceLocation ?: false


    private fun updateClosestSavedLocationWithThresholdOrSelf(mediator: MediatorLiveData<StatefulData<Location>>,
                                                              savedLocationsLiveData: LiveData<List<Location>>,
                                                              newDeviceLocationStatefulLiveData: LiveData<StatefulData<Location>>,
                                                              removeSourcesWhenResolved: Boolean
    ) {
        val newDeviceLocation = newDeviceLocationStatefulLiveData.value
        when (newDeviceLocation) {
            is StatefulData.Error -> {
                // On the one-time path an error is final, so the sources are dropped before the
                // error is posted.
                if (removeSourcesWhenResolved) {
                    mediator.removeSources(savedLocationsLiveData, newDeviceLocationStatefulLiveData)
                }
                mediator.putError(newDeviceLocation.throwable)
                return
            }
            is StatefulData.Loading -> mediator.putLoading()
            else -> {}
        }
        // Loading and empty states fall through with no data, so nothing more is posted and the
        // mediator stays as it was.
        val newDeviceLocationData = (newDeviceLocation as? StatefulData.Success<Location>)?.data
        val savedLocations = savedLocationsLiveData.value
        // Both values are needed; an empty saved list skips the loop and yields the device
        // location itself.
        if (newDeviceLocationData != null && savedLocations != null) {
            if (removeSourcesWhenResolved) {
                mediator.removeSources(savedLocationsLiveData, newDeviceLocationStatefulLiveData)
            }
            // The threshold is read on each computation, so a config change applies to the next
            // result.
            val maxDistanceThresholdMeters = RemoteConfigManager.config.nearbySavedLocationThresholdMeters
            // Closest saved location that lies within the threshold, if any
            var resultSavedLocation: Location? = null
            var minDistance = Float.MAX_VALUE
            for (savedLocation in savedLocations) {
                val distance = newDeviceLocationData.distanceToInMeters(savedLocation)
                // Example with a threshold of 200: saved A at 150 m is taken, then B at 80 m
                // replaces it, and C at 300 m is skipped, so B is emitted; on equal distances the
                // first is kept because of the strict less-than.
                if (distance < minDistance && distance <= maxDistanceThresholdMeters) {
                    resultSavedLocation = savedLocation
                    minDistance = distance
                }
            }
            // When no saved location lies within the threshold, the raw device location is
            // emitted.
            mediator.putData(resultSavedLocation ?: newDeviceLocationData)
        }
    }

}
