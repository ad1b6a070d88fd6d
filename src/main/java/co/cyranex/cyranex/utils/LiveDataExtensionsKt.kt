/*
 * Extension helpers that join LiveData with StatefulData and coroutines. They provide one-shot
 * observation that can stay attached through StatefulData.Loading, and a suspend await. They also
 * provide an async map that drops stale results, one-shot mediator sources, two-source combining,
 * and StateFlow conversion.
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
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

fun <T: Any?> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) =
    observeOnce(owner, observer, true)

/**
 * The observer detaches after its first non-null value. The exception is a StatefulData.Loading
 * value while retainForLoadingState is true: that value is still delivered, but the observer stays
 * attached for the next one.
 */
fun <T: Any?> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>, retainForLoadingState: Boolean = true) {
    observe(owner, object: Observer<T> {
        override fun onChanged(t: T?) {
            //returns early on null in order to avoid removing the observer
            if (t == null) return

            if (t !is StatefulData<*> || !retainForLoadingState || t !is StatefulData.Loading)
                removeObserver(this)

            observer.onChanged(t)
        }
    })
}

suspend fun <T> LiveData<T>.await(waitForDefinitiveResult: Boolean = true): T {
    // Observation is started on the main thread, which LiveData requires.
    return withContext(Dispatchers.Main) {
        suspendCoroutine { continuation ->
            observeOnce({
                // When waitForDefinitiveResult is set, a Loading value returns without resuming,
                // so the caller receives a later, non-Loading value.
                if (waitForDefinitiveResult && it is StatefulData<*> && it is StatefulData.Loading) {
                    return@observeOnce
                }
                continuation.resume(it)
            })
        }
    }
}

fun <X, Y> LiveData<X>.map(
    coroutineScope: CoroutineScope,
    mapFunction: suspend (X) -> Y?,
): LiveData<Y> {
    val output = MediatorLiveData<Y>()
    // Each input takes a new id. The counter is only changed in the source callback and only read
    // inside the Main block, so if input 1's mapping finishes after input 2 arrived, 1 != 2 and
    // its result is dropped.
    var latestInput = 0

    output.addSource(this) { input ->
        val inputId = ++latestInput
        coroutineScope.launchAndForget(
            context = Dispatchers.Default
        ) {
            // mapFunction runs on Dispatchers.Default; the result is set on the main thread, and only
            // if no newer input has arrived in the meantime.
            val result = mapFunction(input)
            withContext(Dispatchers.Main) {
                // A null result from mapFunction is still set, as long as it is the newest input's
                // result.
                if (inputId == latestInput) output.value = result
            }
        }
    }
    return output
}

fun<T, S> MediatorLiveData<T>.addSourceOnce(source: LiveData<S>, retainForLoadingState: Boolean = true, observer: (S) -> Unit) =
    addSource(source) {
        // The source is removed on the same terms as in observeOnce, so Loading values keep it
        // attached when retainForLoadingState is true.
        if (it !is StatefulData<*> || !retainForLoadingState || it !is StatefulData.Loading)
            removeSource(source)

        observer(it)
    }

fun <T1, T2, R> LiveData<T1>.combineWith(other: LiveData<T2?>, transform: (T1?, T2?) -> R): LiveData<R> {
    val combinedLiveData = MediatorLiveData<R>()
    // Each source recomputes with the other's current value, which is null until that source has a
    // value.
    combinedLiveData.addSource(this) { combinedLiveData.putValue(transform(it, other.value)) }
    combinedLiveData.addSource(other) { combinedLiveData.putValue(transform(this.value, it)) }
    return combinedLiveData
}

fun <T> LiveData<T>.asStateFlow(scope: CoroutineScope, defaultValue: T): StateFlow<T> =
    asFlow().stateIn(scope, SharingStarted.WhileSubscribed(), defaultValue)

fun <T> LiveData<T?>.asNullableStateFlow(scope: CoroutineScope, defaultValue: T? = null): StateFlow<T?> =
    asFlow().stateIn(scope, SharingStarted.WhileSubscribed(), defaultValue)
