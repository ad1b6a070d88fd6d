/*
 * Search use case that passes calls through to two repositories: place searches and place lookups
 * go to the places search repository, and recent locations go to the location repository of type
 * Recent. Both LiveData properties are the repositories' own objects, so observers see repository
 * updates directly.
 */
package co.cyranex.cyranex.features.search.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.cyranex.cyranex.services.locations.data.LocationsRepositoryProvider
import co.cyranex.cyranex.services.locations.domain.ILocationsRepository
import co.cyranex.cyranex.services.locations.domain.IPlacesSearchRepository
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place

class SearchLocationsUseCase(
    locationsRepositoryProvider: LocationsRepositoryProvider,
    private val placesSearchRepository: IPlacesSearchRepository
) : ISearchLocationsUseCase {

    /**
     * Fetched once at construction; every recent-location read and write below uses this instance.
     */
    private val recentLocationsRepository =
        locationsRepositoryProvider.get(LocationsRepositoryProvider.LocationRepositoryType.Recent)
    override val recentLocations: LiveData<List<Location>> = recentLocationsRepository.locations

    /**
     * Exposed as the repository's mutable instance, so values posted by performQuery reach
     * observers of this property.
     */
    override val placesPredictionsSearchResults: MutableLiveData<StatefulData<List<AutocompletePrediction>>> =
        placesSearchRepository.placesAutocompleteStatefulLiveData


    override fun searchLocationPredictions(query: String) {
        placesSearchRepository.performQuery(query)
    }

    override fun saveRecentLocation(location: Location) {
        // New recent entries go to the start of the list.
        recentLocationsRepository.upsertLocation(
            location,
            ILocationsRepository.LocationsInsertPosition.Start,
            true
        )
    }

    override fun removeAllRecentLocations() {
        recentLocationsRepository.removeAllLocations()
    }

    /**
     * Only the prediction's placeId is passed on to the repository.
     */
    override fun getPlaceForPrediction(locationPrediction: AutocompletePrediction): MutableLiveData<StatefulData<Place>> =
        placesSearchRepository.getPlaceById(locationPrediction.placeId)
}
