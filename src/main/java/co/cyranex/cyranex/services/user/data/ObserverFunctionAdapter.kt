/*
 * Wraps a single-argument function as an androidx Observer, passing each changed value to it and
 * basing equality and hash on the wrapped function.
 */
package co.cyranex.cyranex.services.user.data

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; instances are equal when they wrap the same function
internal class ObserverFunctionAdapter(
    private val function: (Any?) -> Any,
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Accepts any Observer that also implements FunctionAdapter, not only instances of this
        // class.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }

        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
