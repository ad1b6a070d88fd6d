/*
 * Holds a latitude/longitude point with optional name, address and changeable time zone, buildable
 * from a Coordinate or from another location.
 */
package co.cyranex.core.common

import co.cyranex.core.date.HYPTimeZone

data class HYPLocation(
    val latitude: Double,
    val longitude: Double,
    val name: String? = null,
    val address: String? = null,
    var timezone: HYPTimeZone? = null) {

    /**
     * Builds a new Coordinate on each read.
     */
    val coordinate get() = Coordinate(latitude, longitude)

    constructor(coordinate: Coordinate, name: String? = null, address: String? = null, timezone: HYPTimeZone? = null):
            this(coordinate.latitude, coordinate.longitude, name, address, timezone)

    /**
     * Copies the location, replacing its time zone.
     */
    constructor(location: HYPLocation, timezone: HYPTimeZone): this(location.latitude, location.longitude, location.name, location.address, timezone)
}
