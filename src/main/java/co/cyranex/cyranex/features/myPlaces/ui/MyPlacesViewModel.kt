/*
 * Backs the saved-places screen by exposing the saved locations and their weather as LiveData
 * taken directly from the saved-locations use case, and by passing user actions (load, remove,
 * replace the list, select) on to the matching use case. Selecting a place stores it as the
 * selected location and then opens the forecast with the slide-from-left navigation options.
 * Native ads come from a service that is built on first use from the app context and the
 * remote-config ad id.
 */
package co.cyranex.cyranex.features.myPlaces.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.services.actionInvoker.OpenForecastActionExecutor
import co.cyranex.cyranex.services.ads.domain.IAdServiceProvider
import co.cyranex.cyranex.services.ads.domain.INativeAdService
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationDescriptorWeatherData
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.NavigationUtils

class MyPlacesViewModel(
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val locationDataUseCase: ILocationDataUseCase,
    private val openForecastActionExecutor: OpenForecastActionExecutor,
    private val adServiceProvider: IAdServiceProvider,
    private val appContextProvider: IAppContextProvider)
    : ViewModel()
{
    /**
     * Both streams are the use case's own LiveData, so anything the use case posts shows up here
     * with no copying or mapping in this class.
     */
    val savedLocationDescriptors: LiveData<List<LocationDescriptor>> = savedLocationsUseCase.savedLocationDescriptors
    val savedLocationDescriptorsWeatherData: LiveData<List<LocationDescriptorWeatherData>> = savedLocationsUseCase.savedLocationDescriptorsWeatherData

    /**
     * Built on the first loadAds call, so RemoteConfigManager.config.adId is read at that moment
     * rather than when the view model is created; later calls reuse the same service.
     */
    private val adService by lazy {
        adServiceProvider.getNativeAdService(
            context = appContextProvider.appContext,
            adId = RemoteConfigManager.config.adId
        )
    }

    fun loadSavedLocationsWeatherData(){
        savedLocationsUseCase.loadSavedLocationsData("weather for all saved places")
    }

    fun setNewSelectedLocationAndNavigateToForecast(selectedLocation: Location, fragment: Fragment){
        // The selection is stored before navigating, so the forecast screen opened on the next
        // line already sees the new location.
        selectedLocationUseCase.setLocation(selectedLocation)
        openForecastActionExecutor.execute(
            fragment = fragment,
            navOptions = NavigationUtils.slideFromLeftNavOptions
        )
    }

    fun removeLocation(location: Location){
        savedLocationsUseCase.removeLocation(location)
    }

    fun loadWeatherDataForLocation(location: Location){
        // Goes through the location-data use case rather than the saved-locations one, for a
        // single place instead of the whole saved list.
        locationDataUseCase.loadWeatherData(location,"weather for new added place")
    }

    fun setSavedLocations(savedLocations: List<Location>){
        savedLocationsUseCase.setSaveLocations(savedLocations)
    }

    fun loadAds(adCount: Int, listener: INativeAdService.IAdServiceListener) {
        adService.preLoadAds(adCount = adCount, listener = listener)
    }
}
