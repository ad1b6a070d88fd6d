package co.cyranex.cyranex.services.timeZoneProvider

import net.iakovlev.timeshape.TimeZoneEngine

/**
 * Maps a coordinate to the id of the time zone it lies in, offline, from the time zone
 * boundaries that timeshape ships.
 */
object TimezoneMapper {
    private const val UNKNOWN_TIME_ZONE = "unknown"

    // Reading the boundaries takes a while, so it is done on first use only.
    private val timeZoneEngine: TimeZoneEngine by lazy { TimeZoneEngine.initialize() }

    /**
     * Returns "unknown" for a coordinate in no time zone, such as one in international waters.
     */
    fun latLngToTimezoneString(latitude: Double, longitude: Double): String =
        timeZoneEngine.query(latitude, longitude)
            .map { it.id }
            .orElse(UNKNOWN_TIME_ZONE)
}
