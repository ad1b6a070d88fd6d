package co.cyranex.cyranex.features.toolbars.mainNavigationToolbar.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as an [Observer]; two wrappers are equal when they wrap equal functions.
 */
internal class ObserverFunctionAdapter<T : Any?>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Equality follows the wrapped function, so a fresh wrapper around the same lambda matches an
     * already registered observer.
     */
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    /**
     * Kept consistent with equals by hashing the same delegate.
     */
    override fun hashCode() = functionDelegate.hashCode()
}
