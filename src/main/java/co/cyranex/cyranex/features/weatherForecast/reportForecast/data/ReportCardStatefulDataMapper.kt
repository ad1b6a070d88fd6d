/*
 * Turns each untyped stateful value into a new typed live data of report card responses, keeping
 * its loading, success or error state.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.data

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

// Maps untyped stateful data to a typed report card live data, reporting a type mismatch as an error.
object ReportCardStatefulDataMapper :
    Function<StatefulData<Any>, MutableLiveData<StatefulData<GetReportCardResponse>>> {
    override fun apply(data: StatefulData<Any>): MutableLiveData<StatefulData<GetReportCardResponse>> {
        // A new live data is created on every call, so each mapped value gets its own holder.
        val result = MutableLiveData<StatefulData<GetReportCardResponse>>()
        // A success payload that is not a GetReportCardResponse, including a null one, becomes a
        // type mismatch error carrying the expected class and the actual value.
        when (data) {
            is StatefulData.Success -> {
                (data.data as? GetReportCardResponse)?.let { result.putData(it) }
                    ?: result.putError(
                        StatefulLiveDataTypeMismatchException(
                            GetReportCardResponse::class.java,
                            data.data
                        )
                    )
            }
            is StatefulData.Loading -> result.putLoading { data.loadingData }
            is StatefulData.Error -> result.putError(data.throwable)
        }
        return result
    }
}
