/*
 * Matches /location/set when its type is home or work, and returns an action that opens location
 * search for that location type.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.extensions.parameters
import java.net.URI

class SetLocationActionMatcher(): ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/location/set") return null

        val locationType = getLocationType(scheme) ?: return null

        return {
            SearchFragment.searchForLocation(locationType, fragment, "", true, true)
        }
    }

    /**
     * Only the exact lowercase values home and work are accepted. Any other or missing type gives
     * null, which leaves the scheme unmatched.
     */
    private fun getLocationType(scheme: URI): LocationType? =
        when(scheme.parameters["type"]) {
            "home" -> LocationType.Home
            "work" -> LocationType.Work
            else -> null
        }
}
