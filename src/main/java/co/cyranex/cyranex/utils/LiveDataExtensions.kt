/*
 * Bridges LiveData with one-shot observation, suspension, background mapping, pairwise combining
 * and StateFlow. The once-helpers detach after the first value unless that value is a
 * StatefulData.Loading and retention is on, so the load's later result still arrives. map runs the
 * mapping on Dispatchers.Default and publishes on the main thread, guarded by a counter that only
 * main-thread callbacks touch. combineWith and the StateFlow adapters read whatever each source
 * currently holds, so callers see nulls or the default until the sources emit.
 */
package co.cyranex.cyranex.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeOnce
import co.cyranex.statefulLiveData.core.putValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
    observeOnce(owner, observer, retainForLoadingState = true)
}

fun <T> LiveData<T>.observeOnce(
    owner: LifecycleOwner,
    observer: Observer<T>,
    retainForLoadingState: Boolean = true
) {
    observe(owner, object : Observer<T> {
        override fun onChanged(t: T) {
            // Null values are neither forwarded nor counted, so the observer stays attached until
            // a non-null value arrives.
            if (t != null) {
                // Example: with retention on, a Loading value is passed on and the observer stays;
                // the next non-Loading value detaches it and is the last one delivered.
                if (t !is StatefulData<*> ||
                    !retainForLoadingState ||
                    t !is StatefulData.Loading<*>
                ) {
                    removeObserver(this)
                }
                observer.onChanged(t)
            }
        }
    })
}

suspend fun <T> LiveData<T>.await(waitForDefinitiveResult: Boolean = true): T {
    return withContext(Dispatchers.Main) {
        suspendCoroutine { continuation ->
            observeOnce(Observer {
                // Loading states are skipped while waiting for a definitive result
                if (it is StatefulData<*> && waitForDefinitiveResult && it is StatefulData.Loading<*>) {
                    return@Observer
                }
                @Suppress("UNCHECKED_CAST")
                continuation.resume(it as T)
            })
        }
    }
}

fun <X, Y> LiveData<X>.map(coroutineScope: CoroutineScope, mapFunction: suspend (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    // Counted on the main thread: a mapping that ends after a newer source value came is dropped,
    // so an older value's result never lands after a newer one's.
    var latestSourceValue = 0
    result.addSource(this) {
        val sourceValue = ++latestSourceValue
        coroutineScope.launchAndForget(context = Dispatchers.Default) {
            val transformed = mapFunction(it)
            // Example: values A and B get counters 1 and 2; if A's mapping finishes last, 1
            // differs from 2 and A's result is discarded.
            withContext(Dispatchers.Main) { if (sourceValue == latestSourceValue) result.value = transformed }
        }
    }
    return result
}

fun <T, S> MediatorLiveData<T>.addSourceOnce(
    source: LiveData<S>,
    retainForLoadingState: Boolean = true,
    observer: (S) -> Unit
) {
    addSource(source) { newValue ->
        if (newValue !is StatefulData<*> ||
            !retainForLoadingState ||
            newValue !is StatefulData.Loading<*>
        ) {
            // Same rule as observeOnce: the source is removed from the mediator unless it just
            // emitted Loading and retention is on.
            removeSource(source)
        }
        observer(newValue)
    }
}

fun <T1, T2, R> LiveData<T1>.combineWith(
    other: LiveData<T2>,
    transform: (T1?, T2?) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    // Either side may not have emitted yet, so transform must accept null for both arguments.
    result.addSource(this) { thisValue ->
        result.putValue(transform(thisValue, other.value))
    }
    result.addSource(other) { otherValue ->
        result.putValue(transform(value, otherValue))
    }
    return result
}

fun <T> LiveData<T>.asStateFlow(scope: CoroutineScope, defaultValue: T): StateFlow<T> {
    // WhileSubscribed stops collecting the LiveData once the last subscriber leaves, and
    // defaultValue is exposed until the LiveData first emits.
    return asFlow()
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = defaultValue
        )
}

/**
 * Same as asStateFlow but allows a null default, so the flow's type is nullable.
 */
fun <T> LiveData<T>.asNullableStateFlow(scope: CoroutineScope, defaultValue: T? = null): StateFlow<T?> {
    return asFlow()
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = defaultValue
        )
}
