package co.cyranex.cyranex.services.timeZoneProvider

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.date.HYPTimeZone

/**
 * Resolving can throw NoTimeZoneException when no source yields a zone. The saved-locations job
 * starts at most once per instance.
 */
interface ITimeZoneProvider {
    /**
     * Gets the proper time zone for the [location].
     * If there's no timezone, retrieve a new one.
     */
    suspend fun getTimeZone(location: Location): HYPTimeZone

    /**
     * Launches a job to get the time zones for saved locations.
     * It will run only once - if a job was already launched, it won't launch again.
     * Each location with its retrieved time zone is upserted through the saved locations use case.
     */
    fun launchRetrieveTimeZonesForSavedLocations()
}
