package co.cyranex.cyranex

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * Play services' fused location provider, which can't run here, answered as the host would for the
 * device that a test places: the current and last location are [location], and the PendingIntent
 * that the app registers for updates is kept in [updates] until removed; [moveTo] delivers a fix to it.
 */
@Implements(LocationServices::class)
class DeviceLocation {
    companion object {
        @Volatile
        var location: Location? = null

        @Volatile
        var updates: PendingIntent? = null

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, arguments ->
                when (method.name) {
                    "getCurrentLocation", "getLastLocation" -> Tasks.forResult(location)
                    "requestLocationUpdates" -> Tasks.forResult(null).also { updates = arguments.last() as PendingIntent }
                    "removeLocationUpdates" -> Tasks.forResult(null).also { if (updates == arguments[0]) updates = null }
                    else -> throw UnsupportedOperationException(method.name)
                }
            } as FusedLocationProviderClient

        /** Puts the device at [latitude], [longitude]. */
        fun at(latitude: Double, longitude: Double): Location =
            Location("fused").apply { this.latitude = latitude; this.longitude = longitude }.also { location = it }

        /** Moves the device and hands the fix to the registered PendingIntent, in the extra that LocationResult.extractResult reads. */
        fun moveTo(context: Context, latitude: Double, longitude: Double) {
            val update = Intent().also { SafeParcelableSerializer.serializeToIntentExtra(LocationResult.create(listOf(at(latitude, longitude))), it, "com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES") }
            updates!!.send(context, 0, update)
        }
    }
}
