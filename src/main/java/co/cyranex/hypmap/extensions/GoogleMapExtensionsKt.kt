/*
 * Extension helpers on GoogleMap that toggle all gestures, add an asset's view to the map, and fit
 * the camera to a polygon asset's coordinates, with or without animation.
 */
@file:JvmName("GoogleMapExtensionsKt")

package co.cyranex.hypmap.extensions

import co.cyranex.hypmap.assets.concretes.PolygonMapAsset
import co.cyranex.hypmap.assets.interfaces.IMapAsset
import co.cyranex.hypmap.google.IGoogleMapAssetView
import co.cyranex.hypmap.google.addAssetViewToMap
import co.cyranex.hypmap.google.toLatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds

fun GoogleMap.setAllGesturesEnabled(isEnabled: Boolean) {
    uiSettings.setAllGesturesEnabled(isEnabled)
}

fun GoogleMap.setDynamicAsset(asset: IMapAsset): IGoogleMapAssetView? = asset.addAssetViewToMap(this)


/**
 * Generate a bounds object from the [polygon]'s coordinates and set the map's position using
 * the bounds and an animation if requested
 */
fun GoogleMap.setViewPortBounds(polygon: PolygonMapAsset, withAnimation: Boolean) {
    // LatLngBounds.Builder.build throws if no point was included, so the polygon needs at least
    // one coordinate.
    val latLngBounds = LatLngBounds.Builder()
        .apply {
            polygon.coordinateList.forEach { coordinate -> include(coordinate.toLatLng()) }
        }.build()

    // Padding 0 lets the bounding box touch the map edges; newLatLngBounds without a map size
    // needs the map already laid out, or the camera call throws.
    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 0)
    if (withAnimation) {
        this.animateCamera(cameraUpdate)
    } else {
        moveCamera(cameraUpdate)
    }
}
