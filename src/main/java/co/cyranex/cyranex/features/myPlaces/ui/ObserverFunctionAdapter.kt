/*
 * Lets a plain Kotlin lambda be registered as a LiveData Observer, with onChanged simply calling
 * the lambda. Because the adapter implements FunctionAdapter, two adapters that wrap the same
 * lambda compare equal, so a removal made with a new wrapper can still match the one that was
 * registered.
 */
package co.cyranex.cyranex.features.myPlaces.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as a LiveData Observer; equality and hash follow the wrapped function.
internal class ObserverFunctionAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Accepts any Observer that is also a FunctionAdapter, not only this class, and compares
        // the functions they expose.
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
