package co.cyranex.cyranex.services.devicelocation.data

import co.cyranex.cyranex.services.locations.domain.Location

/**
 * Used to fetch the device location.
 */
interface IDeviceLocationFetcher {
    /**
     * Never returns null; failures are reported by throwing.
     */
    suspend fun fetchDeviceLocation(): Location
}
