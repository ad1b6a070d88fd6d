/*
 * Sends one location-tooltip-show event for each coordinate in the set, with its latitude and
 * longitude. An empty set sends nothing.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.core.common.Coordinate

private suspend fun trackLocationTooltipShows(locations: Set<Coordinate>) {
    with(Tracked) {
        locations.forEach {
            Tracked.Map.Events.LocationTooltipShow().targetLocationLat(it.latitude)
                .targetLocationLon(it.longitude).track()
        }
    }
}
