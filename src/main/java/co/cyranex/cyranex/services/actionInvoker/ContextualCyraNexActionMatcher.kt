/*
 * Restricts cyranex scheme matching to calls with a fragment, so subclasses get a non-null
 * Fragment.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import java.net.URI

abstract class ContextualCyraNexActionMatcher : CyraNexActionMatcher() {

    override fun matchCyraNexScheme(scheme: URI, fragment: Fragment?) : (() -> Unit)? {
        // No fragment means no match: null is returned instead of an action.
        if (fragment == null) {
            return null
        }
        return matchContextualCyraNexScheme(scheme, fragment)
    }

    abstract fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)?
}
