/*
 * Turns a lambda into a LiveData Observer and identifies it by that lambda through
 * FunctionAdapter. Equality and hashing both come from the wrapped function, so two wrappers of
 * one lambda count as the same observer.
 */
package co.cyranex.cyranex.features.hourlyDetails.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HourlyDetailsViewModelObserverAdapter(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) { 
            return getFunctionDelegate() == other.getFunctionDelegate() 
        }
        
        return false
    }

    /**
     * Hashing the delegate keeps hashCode consistent with equals, which compares only the
     * delegates.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
