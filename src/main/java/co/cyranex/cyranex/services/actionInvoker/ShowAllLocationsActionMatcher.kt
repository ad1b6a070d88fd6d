/*
 * Maps the /allLocations/show in-app URI to an action that opens MyPlacesFragment from the
 * fragment the caller supplies.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.myPlaces.ui.MyPlacesFragment
import java.net.URI

class ShowAllLocationsActionMatcher() : ContextualCyraNexActionMatcher() {

    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/allLocations/show")
            return null

        return {
            MyPlacesFragment.open(fragment)
        }
    }

    companion object {
        /**
         * Produces a URI, with no parameters, that this matcher accepts.
         */
        fun createScheme() = createPrefixWith(MatcherDomain.InApp) + "/allLocations/show"
    }
}
