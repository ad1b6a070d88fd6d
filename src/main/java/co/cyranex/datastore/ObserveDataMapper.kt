/*
 * Converts one StatefulData<Any?> into a new MutableLiveData holding the matching non-null
 * StatefulData<Any>, keeping whether it is success, loading or error.
 */
package co.cyranex.datastore

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

/**
 * Maps stateful data to a live data of the expected type, reporting a type mismatch as an error
 */
object ObserveDataMapper : Function<StatefulData<Any?>, MutableLiveData<StatefulData<Any>>> {
    override fun apply(statefulData: StatefulData<Any?>): MutableLiveData<StatefulData<Any>> {
        // Each call creates its own live data, so every input gets a separate instance.
        val result: MutableLiveData<StatefulData<Any>> = MutableLiveData()
        when (statefulData) {
            is StatefulData.Success -> {
                // Because data is typed Any?, this check fails only for null, so a success
                // carrying null is turned into a type mismatch error.
                if (statefulData.data is Any) {
                    result.putData(statefulData.data)
                } else {
                    result.putError(
                        StatefulLiveDataTypeMismatchException(
                            Any::class.java,
                            statefulData.data
                        )
                    )
                }
            }
            is StatefulData.Loading -> {
                // The loading payload is passed on unchanged through the lambda.
                result.putLoading { statefulData.loadingData }
            }
            is StatefulData.Error -> {
                // The original throwable is kept, so the cause reaches observers as is.
                result.putError(statefulData.throwable)
            }
        }
        return result
    }
}
