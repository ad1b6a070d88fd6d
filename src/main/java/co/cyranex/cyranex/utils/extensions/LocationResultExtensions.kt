/*
 * Turns a fused location result into a device Location by taking its last latitude and longitude
 * and looking up an address string for that coordinate through the geocoder manager.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.common.Coordinate
import co.cyranex.hypmap.utils.IGeocoderManager

import com.google.android.gms.location.LocationResult

fun LocationResult.toLocation(
    geocoderManager: IGeocoderManager
): Location {
    // lastLocation is asserted non-null, so a result without a location throws.
    val coordinate = Coordinate(lastLocation!!.latitude, lastLocation!!.longitude)
    val address = geocoderManager.getAddressAsString(coordinate)

    return Location.getDeterminedDeviceLocation(
        address,
        coordinate
    )
}
