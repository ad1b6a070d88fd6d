/*
 * Converts a Maps LatLng into the app's own Coordinate type.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.core.common.Coordinate
import com.google.android.gms.maps.model.LatLng

fun LatLng.toCoordinate() = Coordinate(latitude, longitude)
