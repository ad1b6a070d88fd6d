/*
 * Rebuilds a SevereWeatherAlert from a notification Bundle by decoding the JSON string stored
 * under the "severeWeatherAlert" key. It follows the same steps as the calendar unpacker: read the
 * string, decode it, then return the object as Any? through INotificationBundleUnpacker. Absent
 * data and failed decoding are logged as warnings and return null. Exceptions are logged as errors
 * and also return null, so no exception leaves this method.
 */
package co.cyranex.cyranex.services.notifications.data.dataUnpacker

import android.os.Bundle
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.services.notifications.domain.INotificationBundleUnpacker
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.warning
import co.cyranex.core.serialization.JsonSerializer

private const val TAG = "SevereWeatherDataUnpacker"

internal class SevereWeatherDataUnpacker : INotificationBundleUnpacker {

    override fun unpackAnyBundle(bundle: Bundle): Any? {
        try {
            val json = bundle.getString("severeWeatherAlert")
            if (json == null) {
                LoggerFactory.get.warning(TAG, "Failed to unpack severe weather data - no data was found in the bundle for the given key")
                return null
            }

            // The decoder may return null instead of throwing, so that case needs its own check.
            val severeWeatherAlert = JsonSerializer.decodeFromStringNullableBlocking<SevereWeatherAlert>(json)
            if (severeWeatherAlert == null) {
                LoggerFactory.get.warning(TAG, "Failed to unpack severe weather data - failed to construct an object for the given json string [$json]")
                return null
            }

            return severeWeatherAlert
        } catch (e: Exception) {
            LoggerFactory.get.error(TAG, "Failed to unpack severe weather data - $e")
        }

        return null
    }
}
