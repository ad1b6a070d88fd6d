/*
 * Records a TimelineScrolled analytics event each time it is invoked with Unit.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.services.analytics.Tracked

internal object MapFragmentTimelineScrolledReporter : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        Tracked.Map.Events.TimelineScrolled().track()
    }
}
