/*
 * Gives the database key for a location's weather data: one fixed key for the device location,
 * else the coordinate's dbFormat.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.services.locations.domain.Location

val Location.databaseIndex: String
    get() = if (locationType.isDeviceLocation)
        "lastDeviceLocationWeatherData"
    else
        coordinate.dbFormat
