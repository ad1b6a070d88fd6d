/*
 * Wraps a Kotlin function as an androidx Observer, forwarding every changed value to it unchanged.
 * The function is exposed through FunctionAdapter so wrappers compare by the function they hold.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PredefinedCustomAlertsManagementViewModelSamObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter
{
    // Observers wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean
    {
        if (other is Observer<*> && other is FunctionAdapter)
        {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*>
    {
        return function
    }

    override fun hashCode(): Int
    {
        // Derived from the same delegate that equals uses, so two equal wrappers always produce
        // the same hash.
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T)
    {
        function(value)
    }
}
