package co.cyranex.hypmap.google

import android.graphics.RectF
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil

/**
 * Moves each corner away from the center by its own distance to the center, which roughly doubles
 * the span on each axis. For example, bounds 10 degrees wide become about 20 degrees wide with the
 * same center.
 */
fun LatLngBounds.createEnlargedViewport(): LatLngBounds {
    val distance = SphericalUtil.computeDistanceBetween(northeast, center)
    val heading = SphericalUtil.computeHeading(northeast, center)
    // Adds or removes 180 degrees to get the reverse direction, so the northeast corner moves
    // outward.
    val oppositeHeading = heading.let { initialHeading ->
        if (initialHeading >= 180) initialHeading - 180 else 180 + initialHeading
    }

    val newSouthwest = SphericalUtil.computeOffset(southwest, distance, heading)
    val newNortheast = SphericalUtil.computeOffset(northeast, distance, oppositeHeading)

    return LatLngBounds(newSouthwest, newNortheast)
}

val LatLngBounds.northwest get() = LatLng(northeast.latitude, southwest.longitude)
val LatLngBounds.southeast get() = LatLng(southwest.latitude, northeast.longitude)
val LatLngBounds.allCorners get() = listOf(northwest, northeast, southeast, southwest)

fun LatLngBounds?.intersects(other: LatLngBounds?): Boolean {
    return if (this != null && other != null) {
        // The boxes overlap when their latitudes meet and, at a latitude of both, one box holds
        // the other's west edge (contains minds the antimeridian). A null on either side gives false.
        val latitude = maxOf(southwest.latitude, other.southwest.latitude)
        latitude <= minOf(northeast.latitude, other.northeast.latitude) &&
            (contains(LatLng(latitude, other.southwest.longitude)) || other.contains(LatLng(latitude, southwest.longitude)))
    } else {
        return false
    }
}

/**
 * Maps the bounds to [left = min Longitude, top = max Latitude, right = max Longitude, bottom = min Latitude].
 *
 * [android.graphics.RectF] normally expects [left < right, top < bottom], so top and bottom are inverted here.
 */
fun LatLngBounds.toRectf() = RectF(
    southwest.longitude.toFloat(),
    northeast.latitude.toFloat(),
    northeast.longitude.toFloat(),
    southwest.latitude.toFloat()
)
