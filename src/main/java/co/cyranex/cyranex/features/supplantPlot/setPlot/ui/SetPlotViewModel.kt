/*
 * Drives the set-plot screen's location choice by combining a map-picked location, a
 * device-location lookup and the shared selected-location state into flows for the search field,
 * the next button and map enablement. Device-location results reach the event bus only while a
 * retrieval is flagged as pending. For this reason launchDeviceLocationUpdates must already be
 * collecting before retrieveDeviceLocation can yield an event. Reverse geocoding of map picks runs
 * on the IO dispatcher.
 */
package co.cyranex.cyranex.features.supplantPlot.setPlot.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.MutableEventBus
import co.cyranex.cyranex.utils.asEventBus
import co.cyranex.cyranex.utils.extensions.getCountryCodeOrEmpty
import co.cyranex.cyranex.utils.send
import co.cyranex.core.common.Coordinate
import co.cyranex.hypmap.utils.IGeocoderManager
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext
import co.cyranex.hypui.dpToPx

/**
 * The raised look of the search layout once a location is chosen.
 */
private val SEARCH_LAYOUT_ELEVATION = 4.dpToPx

class SetPlotViewModel(
    private val geocoderManager: IGeocoderManager,
    private val deviceLocationUseCase: IDeviceLocationUseCase,
    selectedLocationUseCase: ISelectedLocationUseCase,
    private val userUseCase: IUserUseCase,
    private val appContextProvider: IAppContextProvider,
    private val ioDispatcher: CoroutineContext = Dispatchers.IO,
    val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    /**
     * Shared with the use case, and its Loading state also counts as a lookup in progress.
     */
    val selectedLocation: StateFlow<StatefulData<Location>> =
        selectedLocationUseCase.selectedLocation
    /**
     * Set by retrieveDeviceLocation and cleared by the first success or error after it, acting as
     * the gate for results.
     */
    private val deviceLocationRetrievalInProgress: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val mutableDeviceLocationRetrievalResultEventBus = MutableEventBus<IDeviceLocationRetrievalResult>()
    /**
     * Property initializers run in declaration order, so this must follow its two sources and
     * precede the flows that combine it, or combine would receive an unset null.
     */
    private val anyLocationRetrievalInProgress = createAnyLocationRetrievalInProgressFlow()
    /**
     * Null means nothing is picked, which shows the search hint and disables the next button.
     */
    val mapSelectedLocation: MutableStateFlow<Location?> = MutableStateFlow(null)
    val deviceLocationRetrievalResultEventBus: SharedFlow<IDeviceLocationRetrievalResult> =
        mutableDeviceLocationRetrievalResultEventBus.asEventBus()
    val searchLayoutUIModel = createSearchLayoutUIModelFlow()
    val isNextButtonEnabled = createIsNextButtonEnabledFlow()
    /**
     * The map is disabled while either lookup is running.
     */
    val isMapEnabled = anyLocationRetrievalInProgress.map { !it }

    /**
     * Each call starts another collector in viewModelScope, which lasts until the view model is
     * cleared. States other than Success and Error, such as Loading, are ignored.
     */
    fun launchDeviceLocationUpdates() {
        deviceLocationUseCase.deviceLocation
            .asFlow()
            .onEach {
                when (it) {
                    is StatefulData.Success -> {
                        handleNewDeviceLocation(it.data)
                    }
                    is StatefulData.Error -> {
                        handleDeviceLocationError(it.throwable)
                    }
                    else -> Unit
                }
            }
            .catch { handleDeviceLocationError(it) }
            .launchIn(viewModelScope)
    }

    suspend fun setMapSelectedLocationFor(coordinate: Coordinate?) {
        // A null coordinate clears the pick without geocoding.
        if (coordinate == null) {
            mapSelectedLocation.value = null
            return
        }

        withContext(ioDispatcher) {
            val address = geocoderManager.getAddressForCoordinate(coordinate)
            // Uses the first address line when the geocoder finds an address, otherwise the
            // coordinate's displayName. The same text also serves as placeId.
            val placeName = address?.getAddressLine(0) ?: coordinate.displayName
            val countryCode = address.getCountryCodeOrEmpty()

            mapSelectedLocation.value = Location.get(
                placeId = placeName,
                coordinate = coordinate,
                name = placeName,
                countryCode = countryCode
            )
        }
    }

    fun retrieveDeviceLocation() {
        // Repeated taps while a request is pending do nothing, so one request yields at most one
        // event.
        if (deviceLocationRetrievalInProgress.value) return

        deviceLocationRetrievalInProgress.value = true
        // The result comes back through deviceLocation as collected in
        // launchDeviceLocationUpdates, not from this call.
        deviceLocationUseCase.refreshDeviceLocation()
    }

    fun setLocationPermissionStatus(context: Context) {
        userUseCase.setLocationPermissionStatus(
            LocationPermissionStatus.getStatus(context)
        )
    }

    private fun handleNewDeviceLocation(location: Location) {
        // Drops updates that arrive with no request pending, such as a value emitted when
        // collection starts.
        if (!deviceLocationRetrievalInProgress.value) return
        deviceLocationRetrievalInProgress.value = false
        mutableDeviceLocationRetrievalResultEventBus.send(
            DeviceLocationRetrieved(location)
        )
    }

    private fun handleDeviceLocationError(throwable: Throwable) {
        // Same gate as the success path, so each request sends either Retrieved or Failed, not
        // both.
        if (!deviceLocationRetrievalInProgress.value) return
        deviceLocationRetrievalInProgress.value = false
        mutableDeviceLocationRetrievalResultEventBus.send(
            DeviceLocationFailed(throwable)
        )
    }

    /**
     * For example, (false, Loading) gives true and (false, Success) gives false.
     */
    private fun createAnyLocationRetrievalInProgressFlow(): Flow<Boolean> {
        return combine(
            deviceLocationRetrievalInProgress,
            selectedLocation
        ) { deviceLocationInProgress, selectedLocation ->
            deviceLocationInProgress || selectedLocation is StatefulData.Loading
        }
    }

    /**
     * The 200 ms debounce passes only the last combination within that window, so quick flag
     * changes do not make the field flicker.
     */
    private fun createSearchLayoutUIModelFlow(): Flow<SearchLayoutUIModel> {
        return combine(
            mapSelectedLocation,
            anyLocationRetrievalInProgress
        ) { location, anyLocationRetrievalInProgress ->
            createSearchLayoutUIModelFor(
                location = location,
                anyLocationRetrievalInProgress = anyLocationRetrievalInProgress
            )
        }.debounce(200)
    }

    /**
     * For example, a picked location with nothing loading gives true, while the same location with
     * selectedLocation Loading gives false.
     */
    private fun createIsNextButtonEnabledFlow(): Flow<Boolean> {
        return combine(
            mapSelectedLocation,
            anyLocationRetrievalInProgress
        ) { location, anyLocationRetrievalInProgress ->
            location != null && !anyLocationRetrievalInProgress
        }.debounce(200)
    }

    /**
     * When there is no location or a lookup is running, the field shows secondary text on the
     * empty background with zero elevation. Otherwise it shows primary text, the search background
     * and 4 dp elevation. While busy with a location already picked, the text still shows that
     * location's name.
     */
    private fun createSearchLayoutUIModelFor(location: Location?, anyLocationRetrievalInProgress: Boolean): SearchLayoutUIModel {
        return SearchLayoutUIModel(
            text = location?.name ?: appContextProvider.appContext.getText(R.string.all_searchlocation),
            textColor = if (location == null || anyLocationRetrievalInProgress) R.color.colorTextSecondary
            else R.color.colorTextPrimary,
            backgroundColor =
            if (location == null || anyLocationRetrievalInProgress) R.color.colorAddPlotSearchLocationEmpty
            else R.color.colorAddPlotSearchLocation,
            elevation = if (location == null || anyLocationRetrievalInProgress) 0F
            else SEARCH_LAYOUT_ELEVATION,
            isInProgress = anyLocationRetrievalInProgress
        )
    }
}
