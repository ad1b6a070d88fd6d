/*
 * Wraps the platform Geocoder to look up one address for a coordinate and turns any exception or
 * empty result into null. A display string and a country code are built on top of that lookup. The
 * Geocoder is created lazily from the application context on first use.
 */
package co.cyranex.hypmap.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import co.cyranex.core.common.Coordinate
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.info

internal class GeocoderManager(
    context: Context
) : IGeocoderManager {
    private val geocoder by lazy {
        Geocoder(context.applicationContext)
    }

    override fun getAddressAsString(coordinate: Coordinate, fallbackValue: String?): String {
        val address = getAddressForCoordinate(coordinate)
        // Uses the first address line, then fallbackValue, then the coordinate's display name.
        return address?.getAddressLine(0) ?: fallbackValue ?: coordinate.displayName
    }

    /**
     * Asks for at most one result. Failures are logged and returned as null, so callers never see
     * the exception.
     */
    override fun getAddressForCoordinate(coordinate: Coordinate): Address? {
        return try {
            val addressList = geocoder.getFromLocation(coordinate.latitude, coordinate.longitude, 1)
            if (addressList.isNullOrEmpty()) null else addressList[0]
        } catch (e: Exception) {
            LoggerFactory.get.info(TAG, "Failed to get address from geocoder - $e")
            null
        }
    }

    override fun getCountryCode(coordinate: Coordinate): String {
        // Returns an empty string when there is no address or no country code.
        return getAddressForCoordinate(coordinate)?.countryCode ?: ""
    }

    companion object {
        const val TAG = "GeocoderManager"
    }
}
