/*
 * Lets a plain Kotlin lambda serve as a LiveData Observer while staying removable, because two
 * adapters around the same lambda compare equal.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer whose equality follows the wrapped function
internal class PersonalFeedObserverAdapter<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can match, not only this class; hashCode
        // uses the same delegate, so equal adapters hash alike.
        if (other is Observer<*> && other is FunctionAdapter)
            return getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
