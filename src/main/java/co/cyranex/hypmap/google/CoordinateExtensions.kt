/*
 * Converts the shared Coordinate type to Google Maps LatLng values and computes the heading
 * between two coordinates.
 */
package co.cyranex.hypmap.google

import co.cyranex.core.common.Coordinate
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

fun Coordinate.toLatLng() = LatLng(latitude, longitude)

/**
 * The heading is in degrees clockwise from north, within -180 to 180, narrowed to Float.
 */
fun Coordinate.bearingTo(other: Coordinate): Float {
    return SphericalUtil.computeHeading(this.toLatLng(), other.toLatLng()).toFloat()
}
