/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function, so
 * another wrapper around the same lambda equals the registered one.
 */
package co.cyranex.cyranex.features.calendar.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: ((Any?) -> Unit)) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return if (other !is Observer<*> || other !is FunctionAdapter)
            false
        else
            functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override val functionDelegate: Function<*> get() = function

    override fun hashCode() = functionDelegate.hashCode()
}
