/*
 * Requests report card data for a coordinate from a shared data store and exposes the store's
 * untyped result as typed stateful LiveData. The descriptor provider builds the request, the store
 * is asked to fetch it, and the store's output for the descriptor's key is remapped. A success
 * holding a GetReportCardResponse becomes data, a success of any other type becomes a
 * type-mismatch error, and loading and errors pass through.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import co.cyranex.cyranex.features.weatherForecast.reportForecast.domain.IWeatherXReportCardRepository
import co.cyranex.core.common.Coordinate
import co.cyranex.datastore.IDataStore
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

class WeatherXReportCardRepository(
    private val dataStore: IDataStore,
    private val reportCardDataDescriptorProvider: IReportCardDataDescriptorProvider
) : IWeatherXReportCardRepository {

    override fun getWeatherReportForCoordinate(coordinate: Coordinate): LiveData<StatefulData<GetReportCardResponse>> {
        val requestDataDescriptor = reportCardDataDescriptorProvider.get(coordinate)
        // The request is issued before observing, and results are then read back by this same
        // descriptor's key.
        dataStore.requestData(requestDataDescriptor)
        // switchMap builds a new LiveData for each store emission, so the latest store state
        // always replaces the previous one.
        return dataStore.observeAnyData(
            requestDataDescriptor.key
        ).switchMap { result ->
            MutableLiveData<StatefulData<GetReportCardResponse>>().also { resultLiveData ->
                when (result) {
                    is StatefulData.Success -> when (val data = result.data) {
                        is GetReportCardResponse -> resultLiveData.putData(data)
                        else -> resultLiveData.putError(
                            StatefulLiveDataTypeMismatchException(
                                GetReportCardResponse::class.java,
                                result.data
                            )
                        )
                    }
                    is StatefulData.Loading -> resultLiveData.putLoading { result.loadingData }
                    is StatefulData.Error -> resultLiveData.putError(result.throwable)
                }
            }
        }
    }
}
