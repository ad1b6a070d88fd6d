/*
 * Turns untyped data-store results into typed storm flows. Fetches start with
 * dataStore.requestData, using descriptors from the two providers. Results are read back by key
 * through observeAnyData. switchMap remaps each emission into a new MutableLiveData, and asFlow
 * exposes that as a Flow. A success payload of the wrong type becomes a
 * StatefulLiveDataTypeMismatchException error, while loading and error states pass through
 * unchanged.
 */
package co.cyranex.cyranex.features.storms.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.switchMap
import co.cyranex.cyranex.features.storms.domain.IStormsRepository
import co.cyranex.cyranex.features.storms.domain.Storm
import co.cyranex.core.common.Coordinate
import co.cyranex.datastore.IDataStore
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading
import kotlinx.coroutines.flow.Flow

class StormsRepository(
    private val dataStore: IDataStore,
    private val globalStormsDataDescriptorProvider: GlobalStormsDataDescriptorProvider,
    private val locationStormForecastDataDescriptorProvider: LocationStormForecastDataDescriptorProvider
): IStormsRepository {
    /**
     * Built once per repository from the global store key, so every collector shares one mapping;
     * fetches into that key are started by loadGlobalStorms.
     */
    override val globalStorms: Flow<StatefulData<List<Storm>>> = dataStore.observeAnyData(GlobalStormsDataDescriptor.dataStoreKey).switchMap { statefulData ->
        MutableLiveData<StatefulData<List<Storm>>>().apply {
            // Re-emit the untyped store data, reporting an error when the payload is not a list
            if (statefulData is StatefulData.Success) {
                // Type erasure only lets the code check that the payload is some list, so the
                // element type is assumed by the suppressed unchecked cast.
                if (statefulData.data is List<*>) {
                    @Suppress("UNCHECKED_CAST")
                    putData(statefulData.data as List<Storm>)
                } else {
                    // The error records both the expected class and the payload actually received.
                    putError(StatefulLiveDataTypeMismatchException(List::class.java, statefulData.data))
                }
            } else if (statefulData is StatefulData.Loading) {
                // Forwards any partial loading data rather than dropping it.
                putLoading { statefulData.loadingData }
            } else if (statefulData is StatefulData.Error) {
                putError(statefulData.throwable)
            }
        }
    }.asFlow()

    override fun loadGlobalStorms() {
        dataStore.requestData(globalStormsDataDescriptorProvider.get)
    }

    /**
     * Each call builds a descriptor for the coordinate, starts that request, then observes the
     * descriptor's own key and returns a fresh flow.
     */
    override fun getSpecificStormForecastFor(coordinate: Coordinate): Flow<StatefulData<GetSpecificStormForecastResponse>> {
        val descriptor = locationStormForecastDataDescriptorProvider.get(coordinate)

        dataStore.requestData(descriptor)

        return dataStore.observeAnyData(descriptor.key).switchMap { statefulData ->
            MutableLiveData<StatefulData<GetSpecificStormForecastResponse>>().apply {
                if (statefulData is StatefulData.Success) {
                    if (statefulData.data is GetSpecificStormForecastResponse) {
                        putData(statefulData.data as GetSpecificStormForecastResponse)
                    } else {
                        putError(StatefulLiveDataTypeMismatchException(GetSpecificStormForecastResponse::class.java, statefulData.data))
                    }
                } else if (statefulData is StatefulData.Loading) {
                    putLoading { statefulData.loadingData }
                } else if (statefulData is StatefulData.Error) {
                    putError(statefulData.throwable)
                }
            }
        }.asFlow()
    }
}
