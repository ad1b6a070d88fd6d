/*
 * Converts each coordinate in a CoordinateList to a LatLng, keeping their order.
 */
package co.cyranex.hypmap.google

import co.cyranex.core.common.CoordinateList
import com.google.android.gms.maps.model.LatLng

fun CoordinateList.toLatLngList(): List<LatLng> {
    return this.map { it.toLatLng() }
}
