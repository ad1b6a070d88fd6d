/*
 * Sends one timeline-play-failure analytics event tagged with the location type and the target
 * coordinates. A null location or coordinate passes null latitude and longitude to the builder.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location

private object ReportTimelinePlayFailed : (Location?, String?) -> Unit {

    override fun invoke(location: Location?, locationType: String?) {
        with(Tracked) {
            Tracked.Map.Events.TimelinePlayFailed().locationType(locationType)
                .targetLocationLat(location?.coordinate?.latitude).targetLocationLon(location?.coordinate?.longitude)
                .track()
        }
    }
}
