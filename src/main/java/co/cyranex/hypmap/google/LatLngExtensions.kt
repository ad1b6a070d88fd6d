/*
 * Converts Google Maps points to the app's Coordinate, and builds bounds around a point with
 * SphericalUtil.
 */
package co.cyranex.hypmap.google

import co.cyranex.core.common.Coordinate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil

fun LatLng.toCoordinate() = Coordinate(latitude, longitude)

/**
 * Bounds that reach distanceInMeters north, south, east and west of this point.
 */
fun LatLng.getViewPortBounds(distanceInMeters: Int): LatLngBounds {
    val distance = distanceInMeters.toDouble()
    val north = SphericalUtil.computeOffset(this, distance, 0.0)
    val east = SphericalUtil.computeOffset(this, distance, 90.0)
    val south = SphericalUtil.computeOffset(this, distance, 180.0)
    val west = SphericalUtil.computeOffset(this, distance, 270.0)
    // Example: 1000 m around (0, 0) gives roughly (-0.009, -0.009) to (0.009, 0.009).
    return LatLngBounds(LatLng(south.latitude, west.longitude), LatLng(north.latitude, east.longitude))
}
