/*
 * Adapters for LiveData streams of StatefulData that separate final results from intermediate
 * states. whenDone hands a one-shot observer, registered inside UIHandler.runOnMainThread, that
 * forwards only Success and Error to the action. observeSuccessOnce forwards only the data of a
 * Success. mapSuccess builds a MediatorLiveData that re-emits every source state, transforming
 * Success payloads on Dispatchers.Default and passing other states through unchanged.
 */
package co.cyranex.cyranex.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeOnce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

fun <T> LiveData<StatefulData<T>>.whenDone(action: (StatefulData<T>) -> Unit) {
    UIHandler.runOnMainThread {
        observeOnce(Observer {
            when (it) {
                is StatefulData.Success -> {
                    action(it)
                }
                is StatefulData.Error -> {
                    action(it)
                }
                else -> {
                    // Loading states are ignored until a final state arrives
                }
            }
        })
    }
}

/**
 * Same filtering as the overload above, but the one-shot observation is tied to the owner's
 * lifecycle.
 */
fun <T> LiveData<StatefulData<T>>.whenDone(owner: LifecycleOwner, action: (StatefulData<T>) -> Unit) {
    UIHandler.runOnMainThread {
        observeOnce(owner) {
            when (it) {
                is StatefulData.Success -> {
                    action(it)
                }
                is StatefulData.Error -> {
                    action(it)
                }
                else -> {
                    // Loading states are ignored until a final state arrives
                }
            }
        }
    }
}

fun <T, R> LiveData<StatefulData<T>>.mapSuccess(
    coroutineScope: CoroutineScope,
    mapFunction: suspend (T) -> R
): LiveData<StatefulData<R>> {
    val result = MediatorLiveData<StatefulData<R>>()

    // The source is only observed while result has active observers, so nothing is mapped until
    // someone observes the returned LiveData.
    result.addSource(this) { statefulData ->
        coroutineScope.launchAndForget(Dispatchers.Default) {
            val mappedData = if (statefulData is StatefulData.Success) {
                StatefulData.Success(mapFunction(statefulData.data))
            } else {
                // Non-success states carry no data of type T
                @Suppress("UNCHECKED_CAST")
                statefulData as StatefulData<R>
            }
            // postValue is needed because this runs on Dispatchers.Default. If several values are
            // posted before the main thread handles them, only the last is delivered.
            result.postValue(mappedData)
        }
    }

    return result
}

fun <T> LiveData<StatefulData<T>>.observeSuccessOnce(owner: LifecycleOwner, observer: Observer<T>, retainForLoadingState: Boolean = true) {
    observeOnce(
        owner,
        {
            // Loading and Error values are dropped here. retainForLoadingState is passed straight
            // to observeOnce.
            if (it is StatefulData.Success<T>) {
                observer.onChanged(it.data)
            }
        },
        retainForLoadingState
    )
}
