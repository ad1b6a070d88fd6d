package co.cyranex.cyranex.services.user.data

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import co.cyranex.cyranex.infra.serialization.LocationPermissionStatusSerializer
import kotlinx.serialization.Serializable

/**
 * intValue is the stored form and analyticValue is the reported one, so InForeground reports as
 * "WhenInUse".
 */
@Serializable(with = LocationPermissionStatusSerializer::class)
enum class LocationPermissionStatus(val intValue: Int, val analyticValue: String) {
    Denied(0, "Denied"),
    InForeground(1, "WhenInUse"),
    Always(2, "Always");

    companion object {
        val DEFAULT = Denied

        /**
         * Either a fine or a coarse grant counts as permission. The result is Always when
         * background access is granted or the API level is below 29.
         */
        fun getStatus(context: Context): LocationPermissionStatus {
            val fineLocationPermission = ContextCompat.checkSelfPermission(
                context,
                ACCESS_FINE_LOCATION
            )
            val coarseLocationPermission = ContextCompat.checkSelfPermission(
                context,
                ACCESS_COARSE_LOCATION
            )

            // we don't have a permission
            if (
                fineLocationPermission != PackageManager.PERMISSION_GRANTED &&
                coarseLocationPermission != PackageManager.PERMISSION_GRANTED
            ) {
                return LocationPermissionStatus.Denied
            }

            // at this point, permission was granted, but for API <  29, getting a permission was enough
            // and the permission is automatically granted in the background
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                return LocationPermissionStatus.Always

            // if we have access in the background, permission is granted
            if (ContextCompat.checkSelfPermission(
                    context,
                    ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            )
                return LocationPermissionStatus.Always

            // we have a permission but don't have access in the background
            return LocationPermissionStatus.InForeground
        }

        /**
         * This reads the permissions up to twice through getStatus. It is true for every status
         * except Denied.
         */
        fun isAtLeastInForeground(context: Context): Boolean {
            return getStatus(context) == InForeground
                    || getStatus(context) == Always
        }


        /**
         * A null or unmatched intValue falls back to default, which is Denied unless given. For
         * example, 1 gives InForeground and 5 gives Denied.
         */
        fun getByIntValueOrDefault(intValue: Int?, default: LocationPermissionStatus = DEFAULT) =
            values()
                .find { it.intValue == intValue } ?: default
    }
}
