package co.cyranex.cyranex.features.map.ui

import co.cyranex.core.thresholdExecutor.ThresholdExecutor
import co.cyranex.hypmap.HYPMapContainerFragment

/**
 * A map moved by the user's gesture stops the camera from following the focused storm point; zoom
 * changes are reported once per 300 ms burst, with the last levels.
 */
internal class MapViewportChangedListener(
    private val mapFragment: MapFragment
) : HYPMapContainerFragment.IMapContainerViewportListener {

    private val zoomThresholdExecutor = ThresholdExecutor(300L, ZoomThresholdExecutor(mapFragment))

    override fun onMapFragmentViewportChanged() = Unit

    override fun onMapMoved() {
        mapFragment.isStormPointFocusViewportLocked = false
    }

    override fun onMapZoomChanged(newZoomLevel: Float, previousZoomLevel: Float) =
        zoomThresholdExecutor.executeWithData(MapFragment.ZoomLevels(newZoomLevel, previousZoomLevel))
}
