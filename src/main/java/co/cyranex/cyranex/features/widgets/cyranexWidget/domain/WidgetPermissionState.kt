/*
 * Holds the two permission facts a widget needs and combines them into one flag.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.user.data.LocationPermissionStatus

data class WidgetPermissionState(
    val locationPermissionStatus: LocationPermissionStatus,
    val hasForegroundServiceLocationPermission: Boolean
) {
    /**
     * True only when the location status is anything but Denied and the foreground-service
     * permission is held.
     */
    val canStartLocationForegroundService get() =
        locationPermissionStatus != LocationPermissionStatus.Denied
                && hasForegroundServiceLocationPermission
}
