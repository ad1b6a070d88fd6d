/*
 * Builds a MediatorLiveData of StatefulData that already holds the given value when returned, so
 * callers can add sources to it afterwards.
 */
package co.cyranex.core.statefulLiveDataUtils

import androidx.lifecycle.MediatorLiveData
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putValue

fun <T> mediatorStatefulLiveDataOf(value: StatefulData<T>): MediatorLiveData<StatefulData<T>> {
    val mediatorLiveData = MediatorLiveData<StatefulData<T>>()
    mediatorLiveData.putValue(value)
    return mediatorLiveData
}
