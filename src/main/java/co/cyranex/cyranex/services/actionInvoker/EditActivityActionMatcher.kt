/*
 * Matches /activity/edit and returns an action that opens EditActivityFragment for the activity
 * named by the id query parameter. Without an id the scheme is left unmatched and null is
 * returned.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.editActivity.ui.EditActivityFragment
import co.cyranex.cyranex.utils.extensions.parameters
import java.net.URI

internal class EditActivityActionMatcher : ContextualCyraNexActionMatcher() {

    override fun matchContextualCyraNexScheme(
        scheme: URI,
        fragment: Fragment
    ): (() -> Unit)? {
        if (scheme.path != "/activity/edit") return null

        val params = scheme.parameters
        val activityId = params["id"] ?: return null

        return {
            EditActivityFragment.open(fragment, activityId)
        }
    }
}
