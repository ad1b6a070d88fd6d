/*
 * Turns a location result into a device Location. Its last fix becomes a coordinate, and the
 * geocoder turns that coordinate into an address string, with currentLocationName passed along.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.common.Coordinate
import co.cyranex.hypmap.utils.IGeocoderManager
import com.google.android.gms.location.LocationResult

fun LocationResult.toLocation(
    geocoderManager: IGeocoderManager,
    currentLocationName: String
): Location {
    // lastLocation is force-unwrapped, so a result without a fix throws here.
    val coordinate =
        Coordinate(lastLocation!!.latitude, lastLocation!!.longitude)

    val addressAsString =
        geocoderManager.getAddressAsString(
            coordinate,
            currentLocationName
        )

    return Location.getDeterminedDeviceLocation(
        addressAsString,
        coordinate
    )
}
