/*
 * Matches the "/activities/edit" path and turns its query into a deferred call that opens
 * AddActivitiesFragment. The parameters are checked in a fixed priority: a lat/lon pair first,
 * then an ordinal, then an isCurrentLocation flag. The first one that is present and parses
 * decides which open call the returned lambda makes. Any other path, or a query where none of them
 * parses, gives null, so nothing is opened.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.addActivities.ui.AddActivitiesFragment
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.common.Coordinate
import java.net.URI

/**
 * Supports matching schemes with the following format:
 * "lat=<latitude>&lon=<longitude>" OR "ordinal=<ordinal>" OR "isCurrentLocation=true"
 * @see AddActivitiesFragment.open
 */
internal class OpenActivitiesSelectionActionMatcher : ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        return if (scheme.path == "/activities/edit") {
            val parameters = scheme.parameters
            val lat = parameters["lat"]?.toDoubleOrNull()
            val lon = parameters["lon"]?.toDoubleOrNull()
            // Both values must parse as doubles. If either is missing or not numeric, the
            // coordinate branch is skipped, so "lat=1.5&lon=x&ordinal=2" opens by ordinal 2.
            val coordinate = if (lat != null && lon != null) Coordinate(lat, lon) else null
            val location = coordinate?.let {
                // The Location is built from the coordinate alone. If Location.get returns null,
                // matching falls through to the ordinal check.
                Location.get(
                    name = "",
                    coordinate = it,
                    countryCode = "",
                )
            }
            if (location != null) {
                { AddActivitiesFragment.open(fragment, location) }
            } else {
                val ordinal = parameters["ordinal"]?.toIntOrNull()
                if (ordinal != null) {
                    { AddActivitiesFragment.open(fragment, ordinal) }
                } else {
                    // toBooleanStrictOrNull accepts only the exact strings "true" and "false".
                    // Either one leads to openForUserLocation, while text such as "yes" or "1"
                    // gives null.
                    val isCurrentLocation = parameters["isCurrentLocation"]?.toBooleanStrictOrNull()
                    if (isCurrentLocation != null) {
                        { AddActivitiesFragment.openForUserLocation(fragment) }
                    } else {
                        null
                    }
                }
            }
        } else {
            null
        }
    }
}
