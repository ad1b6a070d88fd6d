/*
 * Wraps a lambda as a LiveData Observer whose equality and hash go by the wrapped function.
 */
package co.cyranex.cyranex.features.weatherForecast.ui

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(o: T) = function(o)
    override fun equals(other: Any?): Boolean = when {
        // Equal only to observers that are also FunctionAdapters with an equal delegate.
        other is Observer<*> && other is FunctionAdapter -> getFunctionDelegate() == other.getFunctionDelegate()
        else -> false
    }
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
