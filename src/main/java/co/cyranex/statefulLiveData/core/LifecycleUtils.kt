/*
 * Creates MutableLiveData already holding an initial value, set directly on the main thread or
 * posted from other threads.
 */
package co.cyranex.statefulLiveData.core

import androidx.lifecycle.MutableLiveData

fun <T> mutableLiveDataOf(value: T): MutableLiveData<T> = MutableLiveData<T>().apply { putValue(value) }

fun <T> mutableStatefulLiveDataOf(value: StatefulData<T>): MutableLiveData<StatefulData<T>> {
    val liveData = MutableLiveData<StatefulData<T>>()
    liveData.putValue(value)
    return liveData
}
