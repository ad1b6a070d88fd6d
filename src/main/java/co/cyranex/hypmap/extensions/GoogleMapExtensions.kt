package co.cyranex.hypmap.extensions

import co.cyranex.hypmap.assets.concretes.PolygonMapAsset
import co.cyranex.hypmap.assets.interfaces.IMapAsset
import co.cyranex.hypmap.google.IGoogleMapAssetView
import co.cyranex.hypmap.google.addAssetViewToMap
import co.cyranex.hypmap.google.toLatLng

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds

internal fun GoogleMap.setAllGesturesEnabled(isEnabled: Boolean) {
    this.uiSettings.setAllGesturesEnabled(isEnabled)
}

/**
 * sets the dynamic asset to the map and immediately returns its view
 *
 * @param asset the asset to add to the map
 *
 * @return a IGoogleMapAssetView implementation of the given asset
 */
internal fun GoogleMap.setDynamicAsset(asset: IMapAsset): IGoogleMapAssetView? {
    return asset.addAssetViewToMap(
        this
    )
}

/**
 * Moves the map to display the given polygon as its viewport.
 * The bounds for this operation are calculated based on the provided polygon
 *
 * @param polygon the polygon that is about to be used as the bounds
 * @param withAnimation if set to true the transition will be animated
 */
internal fun GoogleMap.setViewPortBounds(
    polygon: PolygonMapAsset,
    withAnimation: Boolean
) {
    val builder = LatLngBounds.builder()
    polygon.coordinateList
        .forEach {
            builder.include(it.toLatLng())
        }
    // build() throws if nothing was included, so an empty coordinateList fails here rather than
    // leaving the camera where it is.
    val bounds = builder.build()
    // Padding 0 fits the polygon's extremes exactly to the viewport edges. This overload needs the
    // map to be laid out already, or the camera update throws.
    val update = CameraUpdateFactory.newLatLngBounds(bounds, 0)
    if (withAnimation) {
        this.animateCamera(update)
    } else {
        this.moveCamera(update)
    }
}
