/*
 * Does the same conversion for a list of Storm, wrapping the incoming state in a new
 * MutableLiveData. Loading and error states are forwarded, and success payloads are type-checked.
 */
package co.cyranex.cyranex.features.storms.data

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import co.cyranex.cyranex.features.storms.domain.Storm
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

object StormsListMapper : Function<StatefulData<Any?>, MutableLiveData<StatefulData<List<Storm>>>> {
    override fun apply(input: StatefulData<Any?>): MutableLiveData<StatefulData<List<Storm>>> {
        return MutableLiveData<StatefulData<List<Storm>>>().apply {
            when (input) {
                is StatefulData.Success -> {
                    // Only the outer List type is checked, because element types are erased at
                    // runtime, so the cast does not confirm the items are Storm. An empty list
                    // passes as data, and null becomes a mismatch error.
                    when (input.data) {
                        is List<*> -> @Suppress("UNCHECKED_CAST") putData(input.data as List<Storm>)
                        else -> putError(StatefulLiveDataTypeMismatchException(List::class.java, input.data))
                    }
                }
                is StatefulData.Loading -> putLoading { input.loadingData }
                is StatefulData.Error -> putError(input.throwable)
            }
        }
    }
}
