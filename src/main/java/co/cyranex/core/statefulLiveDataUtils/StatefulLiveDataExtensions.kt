/*
 * Helpers that read the success payload of a StatefulData LiveData and detach several mediator
 * sources at once.
 */
package co.cyranex.core.statefulLiveDataUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.cyranex.statefulLiveData.core.StatefulData

val <T> LiveData<StatefulData<T>>.successData: T?
    get() = (value as? StatefulData.Success)?.data

/**
 * JvmName avoids a clash with the JVM getter getSuccessData that the successData property
 * generates.
 */
@JvmName("successDataOf")
fun <T> LiveData<StatefulData<T>>.getSuccessData(): T? = successData

fun <T> MediatorLiveData<StatefulData<T>>.removeSources(vararg resources:LiveData<*>) {
    for (resource in  resources) removeSource(resource)
}
