/*
 * Builds a WidgetPermissionState snapshot from the current location permission status and, on API
 * 34 and above, the runtime grant of FOREGROUND_SERVICE_LOCATION; each check() call reads both
 * again.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus

class WidgetPermissionChecker(private val context: Context) {
    fun check(): WidgetPermissionState {
        return WidgetPermissionState(
            locationPermissionStatus = LocationPermissionStatus.getStatus(context),
            hasForegroundServiceLocationPermission = hasForegroundServiceLocationPermission()
        )
    }

    /**
     * Below API 34 this permission does not exist, so it counts as granted.
     */
    private fun hasForegroundServiceLocationPermission() =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.checkSelfPermission(Manifest.permission.FOREGROUND_SERVICE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
}
