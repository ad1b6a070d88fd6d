/*
 * Thread-aware value setting and a one-shot observer for LiveData.
 */
package co.cyranex.statefulLiveData.core

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Setting value directly works only on the main thread, so other threads use postValue, which
 * delivers later.
 */
fun <T> MutableLiveData<T>.putValue(value: T) {
    if (isMainThread()) {
        this.value = value
    } else {
        this.postValue(value)
    }
}

fun <T> LiveData<T>.observeOnce(observer: Observer<T>, retainForLoadingState: Boolean = true) {
    observeForever(object: Observer<T> {
        override fun onChanged(t: T) {
            // Null emissions are skipped and keep the observer registered.
            t ?: return

            val isLoadingState = t is StatefulData<*> && t is StatefulData.Loading<*>
            // With retainForLoadingState, Loading states are delivered but the observer stays
            // registered for the next state.
            if (!(retainForLoadingState && isLoadingState)) {
                this@observeOnce.removeObserver(this)
            }

            observer.onChanged(t)
        }
    })
}

private fun isMainThread(): Boolean {
    return Looper.getMainLooper().thread == Thread.currentThread()
}
