/*
 * Turns exceptions raised while getting the device location into widget error types that carry
 * messages meant for the user. fromException matches each known location exception by type and
 * picks the matching subclass. Any other exception becomes GeneralError, which keeps the original
 * message, possibly null. LocationPermissionDenied records whether the background permission was
 * the one denied and picks its message from that.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.devicelocation.DeviceBackgroundLocationPermissionDeniedException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationPermissionDeniedException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationRequestTimeoutException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationServiceDisabledException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationUnavailableException

sealed class WidgetError(message: String? = null) : Exception(message) {

    companion object {
        /**
         * Matching goes by runtime type in the order written. The original exception is not kept
         * as the cause.
         */
        fun fromException(exception: Exception): WidgetError = when (exception) {
            is DeviceLocationPermissionDeniedException ->
                LocationPermissionDenied(isBackgroundPermission = false)

            is DeviceBackgroundLocationPermissionDeniedException ->
                LocationPermissionDenied(isBackgroundPermission = true)

            is DeviceLocationServiceDisabledException ->
                LocationForegroundServicePermissionDenied()

            is DeviceLocationRequestTimeoutException ->
                LocationTimeout()

            is DeviceLocationUnavailableException ->
                LocationUnavailable()

            else -> GeneralError(exception.message)
        }
    }

    class GeneralError(message: String?) : WidgetError(message) {}

    /**
     * For example, true gives "Background location permission is required for widget updates".
     */
    class LocationPermissionDenied(val isBackgroundPermission: Boolean) : WidgetError(
        when {
            isBackgroundPermission -> "Background location permission is required for widget updates"
            else -> "Location permission is required for widget updates"
        }
    )

    /**
     * fromException produces this error for a disabled location service.
     */
    class LocationForegroundServicePermissionDenied :
        WidgetError("Location services are required for widget updates.\n" +
                "Please enable location access in your device settings.")

    class LocationUnavailable : WidgetError("Location is unavailable.\nMake sure GPS is turned on.")

    class LocationTimeout: WidgetError("Unable to get device location")
}
