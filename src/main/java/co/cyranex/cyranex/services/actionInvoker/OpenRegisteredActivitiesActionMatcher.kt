/*
 * Matches the "/activities/show" path and returns an action that opens
 * RegisteredActivitiesFragment from the given fragment, passing the markShareButton query flag;
 * any other path yields null.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.registeredActivities.ui.RegisteredActivitiesFragment
import co.cyranex.cyranex.utils.extensions.parameters
import java.net.URI

class OpenRegisteredActivitiesActionMatcher : ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment) =
        when (scheme.path) {
            "/activities/show" -> {
                val params = scheme.parameters
                // Only "true", in any letter case, gives true; an absent value or "1" gives false.
                val markShareButton = params["markShareButton"]?.toBoolean() ?: false
                val action: () -> Unit = {
                    RegisteredActivitiesFragment.open(
                        markShareButton,
                        fragment = fragment
                    )
                }
                action
            }
            else -> null
        }
}
