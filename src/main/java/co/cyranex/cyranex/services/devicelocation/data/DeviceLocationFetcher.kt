/*
 * Turns the raw device position into the app's Location model: it asks the provider for a
 * position, fails when there is none, and converts the result with the geocoder and a localized
 * current-location label.
 */
package co.cyranex.cyranex.services.devicelocation.data

import android.content.Context
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.devicelocation.DeviceLocationUnknownErrorException
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationProvider
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.extensions.toLocation
import co.cyranex.hypmap.utils.IGeocoderManager

class DeviceLocationFetcher(
    private val deviceLocationProvider: IDeviceLocationProvider,
    private val geocoderManager: IGeocoderManager,
    private val appContext: Context
) : IDeviceLocationFetcher {
    override suspend fun fetchDeviceLocation(): Location {
        // A null result from the provider becomes DeviceLocationUnknownErrorException, so callers
        // never receive null here.
        val locationResult = deviceLocationProvider.getDeviceLocation()
            ?: throw DeviceLocationUnknownErrorException()
        // The label is read from resources on each call, so it follows the current app language.
        return locationResult.toLocation(
            geocoderManager,
            appContext.getString(R.string.all_currentlocation)
        )
    }
}
