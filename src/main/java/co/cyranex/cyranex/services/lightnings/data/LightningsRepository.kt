/*
 * Exposes lightning data from a shared data store as typed stateful LiveData: one global stream
 * and one stream per coordinate. Loads start with requestData and a descriptor, and results are
 * read by observing the store entry under that descriptor's key. Both streams convert the untyped
 * store state the same way. Success holding a CCLightningsResponse becomes data, Success holding
 * anything else becomes a type-mismatch error, and Loading and Error pass through.
 */
package co.cyranex.cyranex.services.lightnings.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import co.cyranex.cyranex.services.lightnings.domain.CCLightningsResponse
import co.cyranex.cyranex.services.lightnings.domain.ILightningsRepository
import co.cyranex.core.common.Coordinate
import co.cyranex.datastore.IDataStore
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

class LightningsRepository(
    private val dataStore: IDataStore,
    private val globalLightningsDataDescriptorProvider: GlobalLightningsDataDescriptorProvider,
    private val locationLightningsDataDescriptorProvider: LocationLightningsDataDescriptorProvider
) : ILightningsRepository {
    /**
     * This is a single val on the fixed global key, so all callers share one stream no matter how
     * often loading is requested.
     */
    override val globalLightnings: LiveData<StatefulData<CCLightningsResponse>> =
        dataStore.observeAnyData(GlobalLightningsDataDescriptor.dataStoreKey).switchMap {
            // switchMap builds a new LiveData for each store emission and moves observers onto it,
            // so observers only see the latest state.
            val liveData = MutableLiveData<StatefulData<CCLightningsResponse>>()
            when (it) {
                is StatefulData.Success -> when (val data = it.data) {
                    is CCLightningsResponse -> liveData.putData(data)
                    else -> liveData.putError(StatefulLiveDataTypeMismatchException(CCLightningsResponse::class.java, it.data))
                }
                is StatefulData.Loading -> liveData.putLoading { it.loadingData }
                is StatefulData.Error -> liveData.putError(it.throwable)
            }
            liveData
        }

    override fun loadGlobalLightnings() {
        // Every call requests the full set, because the response replaces the shared entry.
        dataStore.requestData(globalLightningsDataDescriptorProvider.get(null))
    }

    override fun getLightningsForCoordinate(coordinate: Coordinate): LiveData<StatefulData<CCLightningsResponse>> {
        val dataDescriptor = locationLightningsDataDescriptorProvider.get(coordinate)
        dataStore.requestData(dataDescriptor)
        // The key comes from this call's descriptor, so each call returns its own new LiveData,
        // unlike the shared global stream.
        return dataStore.observeAnyData(dataDescriptor.key).switchMap {
            val liveData = MutableLiveData<StatefulData<CCLightningsResponse>>()
            when (it) {
                is StatefulData.Success -> when (val data = it.data) {
                    is CCLightningsResponse -> liveData.putData(data)
                    else -> liveData.putError(StatefulLiveDataTypeMismatchException(CCLightningsResponse::class.java, it.data))
                }
                is StatefulData.Loading -> liveData.putLoading { it.loadingData }
                is StatefulData.Error -> liveData.putError(it.throwable)
            }
            liveData
        }
    }
}
