/*
 * Matches "/calendar/show" and returns a lambda that opens EventsFragment with a null first
 * argument. createScheme writes the same path, but under the InApp domain prefix rather than the
 * Internal one the other builders use.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.events.ui.EventsFragment
import java.net.URI

internal class OpenCalendarActionMatcher : ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        return if (scheme.path == "/calendar/show") {
            { EventsFragment.open(null, fragment) }
        } else null
    }

    companion object {
        fun createScheme(): String =
            createPrefixWith(MatcherDomain.InApp) + "/calendar/show"
    }
}
