/*
 * Picks a location's weather storage key: a fixed key for the device location, otherwise the
 * coordinate's database format.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.services.locations.domain.Location

fun Location.getDatabaseIndex(): String {
    return if (this.locationType.isDeviceLocation) {
        DATABASE_DEVICE_LOCATION_KEY
    } else {
        coordinate.dbFormat
    }
}

private const val DATABASE_DEVICE_LOCATION_KEY = "lastDeviceLocationWeatherData"
