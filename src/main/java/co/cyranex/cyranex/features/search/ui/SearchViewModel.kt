/*
 * Sits between the search screen and the location, device location, saved location, onboarding and
 * ad use cases. It mostly passes calls through. Its LiveData fields are the use cases' own
 * objects, so observers see the use cases' state directly, and writes here change that shared
 * state. Its own decisions are in classifying a chosen location for analytics and in gating
 * interstitial ads.
 */
package co.cyranex.cyranex.features.search.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.features.search.domain.ISearchLocationsUseCase
import co.cyranex.cyranex.services.ads.domain.AdsBehaviorVersion
import co.cyranex.cyranex.services.ads.ui.ISessionInterstitialAdInvoker
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.locations.domain.AnalyticsSearchLocationType
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.UpsertResponse
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowUseCase
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putData

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place

class SearchViewModel(
    private val searchLocationsUseCase: ISearchLocationsUseCase,
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val deviceLocationUseCase: IDeviceLocationUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val sessionInterstitialAdInvoker: ISessionInterstitialAdInvoker,
    private val onboardingFlowUseCase: IOnboardingFlowUseCase
) : ViewModel() {

    /**
     * These fields are read once when the view model is built, so they hold whatever LiveData
     * instances the use cases expose at that moment.
     */
    val recentSearchResults: LiveData<List<Location>> = searchLocationsUseCase.recentLocations
    val searchResults: MutableLiveData<StatefulData<List<AutocompletePrediction>>> =
        searchLocationsUseCase.placesPredictionsSearchResults
    val deviceLocation: LiveData<StatefulData<Location>> = deviceLocationUseCase.deviceLocation

    fun saveRecentLocation(locationToAdd: Location) {
        searchLocationsUseCase.saveRecentLocation(locationToAdd)
    }

    fun removeAllRecentLocations() {
        searchLocationsUseCase.removeAllRecentLocations()
    }

    fun setNewSelectedLocation(selectedLocation: Location) {
        selectedLocationUseCase.setLocation(selectedLocation)
    }

    /**
     * Each call returns the LiveData that the use case gives back for this prediction. Callers
     * observe that result instead of a field on this class.
     */
    fun getPlaceForPrediction(selectedPrediction: AutocompletePrediction): MutableLiveData<StatefulData<Place>> {
        return searchLocationsUseCase.getPlaceForPrediction(selectedPrediction)
    }

    /**
     * Because searchResults is the use case's own MutableLiveData, this empties the shared results
     * as a data state rather than a loading or error state.
     */
    fun clearSearchResults() {
        searchResults.putData(emptyList())
    }

    fun searchLocation(queryString: String) {
        searchLocationsUseCase.searchLocationPredictions(queryString)
    }

    fun refreshDeviceLocation() {
        deviceLocationUseCase.refreshDeviceLocation()
    }

    /**
     * This reads the current value, so it is false both before any value arrives and once loading
     * has finished or failed.
     */
    fun isDeviceLocationLoading(): Boolean {
        return deviceLocation.value is StatefulData.Loading<*>
    }

    fun addToSavedLocations(location: Location): UpsertResponse {
        return savedLocationsUseCase.upsertLocation(location)
    }

    /**
     * The checks run in priority order. A device location is reported as Current even if it also
     * matches a saved coordinate. A location is Saved only when its coordinate matches a saved
     * location. Anything else is reported as Search.
     */
    fun getSearchLocationType(location: Location): AnalyticsSearchLocationType {
        if (location.locationType.isDeviceLocation) {
            return AnalyticsSearchLocationType.Current
        }
        if (savedLocationsUseCase.getSavedLocationForCoordinate(location.coordinate) != null) {
            return AnalyticsSearchLocationType.Saved
        }
        return AnalyticsSearchLocationType.Search
    }

    // User-triggered ads are skipped while the onboarding flow is still pending
    fun tryShowInterstitialAd() {
        if (AdsBehaviorVersion.shouldShowUserTriggeredAds && !onboardingFlowUseCase.shouldShowOnboardingFlow()) {
            sessionInterstitialAdInvoker.tryShowInterstitialAd()
        }
    }
}
