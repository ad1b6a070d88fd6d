/*
 * Wraps values in StatefulData's Success, Loading and Error states, transforms LiveData of those
 * states and observes them. map, switchMap and mapToLiveData each return a MediatorLiveData that
 * listens to its source only while it has an active observer itself, so their lambdas run per
 * emission and only then. subscribe returns a builder that stores one handler per state and
 * attaches a single observer when observe() is called.
 */
package co.cyranex.statefulLiveData.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun <T> MutableLiveData<StatefulData<T>>.putData(data: T) = putValue(StatefulData.Success(data))

fun <T> MutableLiveData<StatefulData<T>>.putError(throwable: Throwable) = putValue(StatefulData.Error(throwable))

fun <T> MutableLiveData<StatefulData<T>>.putLoading(loadingData: Any? = null) = putValue(StatefulData.Loading(loadingData))

/**
 * The loading data is read from the lambda when the state is put.
 */
fun <T> MutableLiveData<StatefulData<T>>.putLoading(loadingDataProvider: () -> Any?) = putLoading(loadingDataProvider())

/**
 * Success data goes through the transform; Loading keeps its loading data and Error its throwable.
 */
fun <T, R> LiveData<StatefulData<T>>.map(transform: (T) -> R): LiveData<StatefulData<R>> {
    val result = MediatorLiveData<StatefulData<R>>()
    result.addSource(this) { statefulData ->
        when (statefulData) {
            is StatefulData.Success -> result.putData(transform(statefulData.data))
            is StatefulData.Loading -> result.putLoading(statefulData.loadingData)
            is StatefulData.Error -> result.putError(statefulData.throwable)
        }
    }
    return result
}

/**
 * Follows the LiveData that the transform gives for the latest Success; Loading and Error are
 * passed on and stop following the previous one.
 */
fun <T, R> LiveData<StatefulData<T>>.switchMap(transform: (T) -> LiveData<StatefulData<R>>): LiveData<StatefulData<R>> {
    val result = MediatorLiveData<StatefulData<R>>()
    var currentSource: LiveData<StatefulData<R>>? = null
    // The transform runs for every Success before the check below. When two Success values in a
    // row give the same LiveData instance, the existing subscription is kept, because adding that
    // instance again would deliver its current value once more.
    result.addSource(this) { statefulData ->
        val newSource = (statefulData as? StatefulData.Success)?.let { transform(it.data) }
        if (newSource === currentSource && newSource != null) return@addSource
        // A Loading or Error leaves currentSource null, so the next Success always attaches its
        // source, even if it is the instance followed before.
        currentSource?.let { result.removeSource(it) }
        currentSource = newSource
        when (statefulData) {
            is StatefulData.Success -> result.addSource(newSource!!) { result.putValue(it) }
            is StatefulData.Loading -> result.putLoading(statefulData.loadingData)
            is StatefulData.Error -> result.putError(statefulData.throwable)
        }
    }
    return result
}

/**
 * Only Success data is passed on.
 */
fun <T> LiveData<StatefulData<T>>.mapToLiveData(): LiveData<T> {
    val result = MediatorLiveData<T>()
    // Loading and Error emissions are dropped, so the result keeps showing the last Success data.
    result.addSource(this) { statefulData ->
        if (statefulData is StatefulData.Success) result.putValue(statefulData.data)
    }
    return result
}

fun <T> LiveData<StatefulData<T>>.observeSuccess(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner) { statefulData ->
        if (statefulData is StatefulData.Success) observer.onChanged(statefulData.data)
    }
}

fun <T> LiveData<StatefulData<T>>.subscribe(owner: LifecycleOwner) = StatefulLiveDataSubscription(this, owner)

/**
 * Collects a handler for each state; nothing is observed until observe() is called.
 */
class StatefulLiveDataSubscription<T>(private val liveData: LiveData<StatefulData<T>>, private val owner: LifecycleOwner) {
    // Handlers are read when a state arrives, so a handler set after observe() still applies; a
    // state whose handler is null is ignored.
    private var successHandler: ((T) -> Unit)? = null
    private var loadingHandler: ((Any?) -> Unit)? = null
    private var errorHandler: ((Throwable) -> Unit)? = null

    fun onSuccess(handler: (T) -> Unit) = apply { successHandler = handler }

    fun onLoading(handler: (Any?) -> Unit) = apply { loadingHandler = handler }

    fun onError(handler: (Throwable) -> Unit) = apply { errorHandler = handler }

    fun observe() {
        // Each call adds another observer, so calling observe() twice runs every handler twice per
        // change.
        liveData.observe(owner) { statefulData ->
            when (statefulData) {
                is StatefulData.Success -> successHandler?.invoke(statefulData.data)
                is StatefulData.Loading -> loadingHandler?.invoke(statefulData.loadingData)
                is StatefulData.Error -> errorHandler?.invoke(statefulData.throwable)
            }
        }
    }
}
