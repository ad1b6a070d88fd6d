/*
 * Checks whether a coordinate lies inside the bounds the map's projection currently shows.
 */
@file:JvmName("GoogleMapExtensionsKt")

package co.cyranex.hypmap.google

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

fun GoogleMap.isLatLngVisible(latLng: LatLng): Boolean {
    return projection.visibleRegion.latLngBounds.contains(latLng)
}
