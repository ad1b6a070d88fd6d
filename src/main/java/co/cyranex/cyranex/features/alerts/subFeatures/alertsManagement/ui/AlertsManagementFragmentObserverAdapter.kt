/*
 * Adapts a function into an androidx Observer that passes each emitted value to it as receiver.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Wraps a function as an [Observer]; adapters wrapping equal functions are equal. */
internal class AlertsManagementFragmentObserverAdapter(private val function: Any?.() -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?): Unit = function(value)

    override fun equals(other: Any?): Boolean {
        // Any Observer exposing a delegate compares by that delegate, so adapters of other classes
        // wrapping the same function count as equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
