/*
 * Turns a single StatefulData<Any?> into a fresh MutableLiveData<StatefulData<Any>> with the same
 * state, using the same mapping as ObserveDataMapper.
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
object RequestAndObserveDataMapper : Function<StatefulData<Any?>, MutableLiveData<StatefulData<Any>>> {
    override fun apply(statefulData: StatefulData<Any?>): MutableLiveData<StatefulData<Any>> {
        val result: MutableLiveData<StatefulData<Any>> = MutableLiveData()
        when (statefulData) {
            is StatefulData.Success -> {
                // Any non-null value is Any, so only a null success fails here; it is reported as
                // an error naming Any::class.java together with the null value.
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
                // Loading data is handed through the lambda without change.
                result.putLoading { statefulData.loadingData }
            }
            is StatefulData.Error -> {
                // Errors pass through with their original throwable.
                result.putError(statefulData.throwable)
            }
        }
        return result
    }
}
