/*
 * Lets a plain function of one nullable value act as a LiveData Observer, handing every emitted
 * value straight to it.
 */
package co.cyranex.cyranex.features.calendar.quickSavedLocations.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapper whose equality and hash follow the wrapped function
internal class FunctionObserverAdapter(private val function: (p: Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Any object that is both an Observer and a FunctionAdapter matches when its delegate equals
     * this one's; all else is unequal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    override fun hashCode(): Int =
        getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
