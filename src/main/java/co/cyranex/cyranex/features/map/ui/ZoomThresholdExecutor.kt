/*
 * On each zoom-levels callback, tracks a map zoomed analytics event tagged with the zoom type the
 * fragment derives from those levels.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.zoomType

class ZoomThresholdExecutor(
        private val mapFragment: MapFragment
) : (MapFragment.ZoomLevels) -> Unit {

    override fun invoke(zoomLevels: MapFragment.ZoomLevels) {
        Tracked.Map.Events.Zoomed().zoomType(mapFragment.getZoomTypeAnalytics(zoomLevels))
                .track()
    }
}
