/*
 * Wraps a lambda as a LiveData Observer and exposes it through FunctionAdapter. Two wrappers
 * around the same function then compare equal and hash alike, so lookups by equality treat them as
 * one observer.
 */
package co.cyranex.cyranex.features.hourlyDetails.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HourlyDetailsFragmentObserverAdapter(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        // The wrapper also matches any other Observer that implements FunctionAdapter with an
        // equal delegate, including the view model's adapter class.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }

        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
