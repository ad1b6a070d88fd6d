/*
 * Contract for the search screen's location logic: autocomplete results arrive through a shared
 * stateful LiveData, a chosen prediction resolves through its own returned LiveData, and recent
 * locations form a separate saved list.
 */
package co.cyranex.cyranex.features.search.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place

interface ISearchLocationsUseCase {
    val placesPredictionsSearchResults: MutableLiveData<StatefulData<List<AutocompletePrediction>>>
    val recentLocations: LiveData<List<Location>>
    fun searchLocationPredictions(query: String)
    fun saveRecentLocation(location: Location)
    fun removeAllRecentLocations()
    /**
     * Returns a new LiveData per request instead of reusing a shared field.
     */
    fun getPlaceForPrediction(locationPrediction: AutocompletePrediction): MutableLiveData<StatefulData<Place>>
}
