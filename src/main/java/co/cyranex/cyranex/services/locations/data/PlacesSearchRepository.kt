/*
 * Wraps the Google Places SDK to get geocode-type autocomplete predictions and to fetch place
 * details by ID, reporting results as StatefulData in LiveData. Construction initializes the SDK
 * if it isn't already, then creates the client that both operations use. Predictions from every
 * query go to one shared LiveData, while each place fetch gets its own. Each operation keeps its
 * own cancellation token source, and a new request cancels the previous one of the same kind.
 */
package co.cyranex.cyranex.services.locations.data

import android.content.Context

import androidx.lifecycle.MutableLiveData

import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.IPlacesSearchRepository
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient

class PlacesSearchRepository(contextProvider: IAppContextProvider) : IPlacesSearchRepository {

    private lateinit var placesClient: PlacesClient
    override val placesAutocompleteStatefulLiveData: MutableLiveData<StatefulData<List<AutocompletePrediction>>> = MutableLiveData()

    /**
     * Only these fields are requested in each place fetch, so any other Place properties come back
     * unset.
     */
    private val placeFetchFields = listOf<Place.Field>(
        Place.Field.ID,
        Place.Field.NAME,
        Place.Field.ADDRESS,
        Place.Field.ADDRESS_COMPONENTS,
        Place.Field.LAT_LNG,
        Place.Field.UTC_OFFSET
    )

    /**
     * Order matters here: the SDK must be initialized before Places.createClient is called.
     */
    init {
        lazyInitPlaces(contextProvider)
        initWithContext(contextProvider.appContext)
    }

    private fun lazyInitPlaces(contextProvider: IAppContextProvider) {
        // Initialize the SDK
        if (!Places.isInitialized()) {
            Places.initialize(
                contextProvider.appContext,contextProvider.appContext.getString(R.string.google_api_key)
            )
        }
    }

    private fun initWithContext(context: Context) {
        placesClient = Places.createClient(context)
    }

    //region Query
    private var predictionsCancellationTokenSource = CancellationTokenSource()

    /**
     * Success posts the prediction list and failure posts the exception, both to the same LiveData
     * that every query shares.
     */
    override fun performQuery(query: String) {
        // Cancel last task before making another request
        cancelAndResetLastPredictionTask()

        val request = createPredictionsRequest(query)

        val task = placesClient.findAutocompletePredictions(request)
        task.addOnSuccessListener { response ->
            placesAutocompleteStatefulLiveData.putData(response.autocompletePredictions)
        }.addOnFailureListener { exception ->
            placesAutocompleteStatefulLiveData.putError(exception)
        }
    }

    private fun cancelAndResetLastPredictionTask() {
        // Cancelling the old source stops the previous request, and a cancelled source stays
        // cancelled, so a new one is made for the next request.
        predictionsCancellationTokenSource.cancel()
        predictionsCancellationTokenSource = CancellationTokenSource()
    }

    /**
     * The token is read when the request is built, so this must run after the reset in
     * performQuery to attach the fresh token.
     */
    private fun createPredictionsRequest(query: String): FindAutocompletePredictionsRequest {
        return FindAutocompletePredictionsRequest.builder()
            .setCancellationToken(predictionsCancellationTokenSource.token)
            .setTypeFilter(TypeFilter.GEOCODE)
            .setQuery(query)
            .build()
    }
    //endregion

    //region Place
    private var placeFetchCancellationTokenSource = CancellationTokenSource()

    /**
     * Unlike performQuery, each call returns its own new LiveData, and the caller must observe it
     * to receive the place or the error.
     */
    override fun getPlaceById(placeId: String): MutableLiveData<StatefulData<Place>> {
        cancelAndResetLastPlaceFetchTask()

        val locationIdLiveData = MutableLiveData<StatefulData<Place>>()

        val request = createPlaceFetchRequest(placeId)

        placesClient.fetchPlace(request).addOnSuccessListener { response ->
            val place = response.place
            locationIdLiveData.putData(place)
        }.addOnFailureListener { exception ->
            locationIdLiveData.putError(exception)
        }

        return locationIdLiveData
    }

    private fun cancelAndResetLastPlaceFetchTask() {
        placeFetchCancellationTokenSource.cancel()
        placeFetchCancellationTokenSource = CancellationTokenSource()
    }

    /**
     * Combines the ID with the fixed field list and the current token, which getPlaceById has just
     * renewed.
     */
    private fun createPlaceFetchRequest(placeId: String): FetchPlaceRequest {
        return FetchPlaceRequest.builder(placeId, placeFetchFields)
            .setCancellationToken(placeFetchCancellationTokenSource.token)
            .build()
    }
    //endregion
}
