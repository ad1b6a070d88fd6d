/*
 * Configures the map fragment's style and zoom. setup applies zoom bounds from remote config
 * before zooming, so the fallback zoom uses the configured maximum.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.hypmap.HYPMapContainerFragment

/**
 * Being null, it makes setup zoom to maxZoomLevel by default.
 */
val MAX_ZOOM = null

fun HYPMapContainerFragment.setMapStyle() {

    if (resources.getBoolean(R.bool.shouldSetDarkStyleToMap)) {
        setStyle(R.raw.map_dark_style)
    } else {
        setStyle(R.raw.map_light_style)
    }
}

fun HYPMapContainerFragment.setup(isAllGesturesEnabled: Boolean? = null, zoomTo: Float? = MAX_ZOOM) {
    minZoomLevel = RemoteConfigManager.config.mapZoomRangeStart.toFloat()
    maxZoomLevel = RemoteConfigManager.config.mapZoomRangeEnd.toFloat()
    setMapStyle()
    this.zoomTo(zoomTo ?: maxZoomLevel)
    // Null leaves the fragment's gesture settings unchanged.
    isAllGesturesEnabled?.let { setAllGesturesEnabled(it) }
}
