/*
 * Converts a ViewPortBounds into a Google Maps LatLngBounds from its corners.
 */
package co.cyranex.hypmap.google

import co.cyranex.hypmap.ViewPortBounds

import com.google.android.gms.maps.model.LatLngBounds

fun ViewPortBounds.toLatLngBounds(): LatLngBounds {
    return LatLngBounds(southwest.toLatLng(), northeast.toLatLng())
}
