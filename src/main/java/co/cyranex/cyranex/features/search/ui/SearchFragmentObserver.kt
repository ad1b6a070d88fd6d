/*
 * Wraps a plain function as a LiveData observer whose equality and hash come from that function.
 * Two wrappers around the same function count as the same observer, so the one registered earlier
 * can be found again and removed.
 */
package co.cyranex.cyranex.features.search.ui

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class SearchFragmentObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) {
            return false
        }
        if (other !is FunctionAdapter) {
            return false
        }
        return functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    /**
     * Each emitted value is passed straight to the wrapped function.
     */
    override fun onChanged(any: Any?) {
        return function(any)
    }

}
