/*
 * Wraps a result as success data, an error throwable, or loading with an optional payload.
 */
package co.cyranex.statefulLiveData.core

sealed class StatefulData<T> {
    class Success<T>(val data: T): StatefulData<T>()
    class Error<T>(val throwable: Throwable): StatefulData<T>()
    class Loading<T>(val loadingData: Any? = null): StatefulData<T>()
}
