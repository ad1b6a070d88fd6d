package co.cyranex.cyranex.services.locations.domain

import androidx.lifecycle.MutableLiveData
import co.cyranex.statefulLiveData.core.StatefulData
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place

/**
 * performQuery publishes autocomplete predictions through placesAutocompleteStatefulLiveData,
 * which the interface exposes as a property. getPlaceById returns stateful live data holding the
 * Place for the given id.
 */
interface IPlacesSearchRepository {
    val placesAutocompleteStatefulLiveData: MutableLiveData<StatefulData<List<AutocompletePrediction>>>
    fun performQuery(query: String)
    fun getPlaceById(placeId : String): MutableLiveData<StatefulData<Place>>
}
