package co.cyranex.hypmap.google

import co.cyranex.hypmap.assets.concretes.PolygonMapAsset
import co.cyranex.hypmap.assets.concretes.PolylineMapAsset
import co.cyranex.hypmap.assets.interfaces.IMapAsset
import co.cyranex.hypmap.assets.viewPortBounds
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The area an asset covers: all its coordinates for polygons and polylines, otherwise the single
 * point of its location.
 */
internal val IMapAsset.bounds: LatLngBounds?
    get() = when (this) {
        is PolygonMapAsset -> coordinateList.viewPortBounds?.toLatLngBounds()
        is PolylineMapAsset -> coordinateList.viewPortBounds?.toLatLngBounds()
        else -> location.coordinate.toLatLng().let { LatLngBounds(it, it) }
    }
