package co.cyranex.hypmap.google

import co.cyranex.core.common.Coordinate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor

/**
 * The drawing of one map asset on a GoogleMap. Each setter also keeps its value for recreateOnMap.
 */
interface IGoogleMapAssetView {
    fun addToMap(map: GoogleMap, baseCoordinate: Coordinate)
    fun recreateOnMap(map: GoogleMap)
    fun removeFromMap()
    fun setOpacity(newOpacity: Float)
    fun setZIndex(newZIndex: Float)
    fun setVisibility(newIsVisible: Boolean)

    /**
     * Views drawn without a marker ignore the icon.
     */
    fun setMarkerWithBitmapDescriptor(bitmapDescriptor: BitmapDescriptor) = Unit
}
