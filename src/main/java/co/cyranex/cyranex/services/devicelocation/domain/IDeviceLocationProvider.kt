/*
 * Declares the location source contract: a suspending single fetch that returns a Play services
 * LocationResult, and background tracking started and stopped with a PendingIntent.
 */
package co.cyranex.cyranex.services.devicelocation.domain

import android.app.PendingIntent
import com.google.android.gms.location.LocationResult

interface IDeviceLocationProvider {

    /**
     * The timeout is in milliseconds, so the default of 10000 is ten seconds.
     */
    suspend fun getDeviceLocation(timeoutMilliseconds: Long = 10000): LocationResult

    fun startBackgroundDeviceLocationTracking(pendingIntent: PendingIntent)
    fun stopBackgroundDeviceLocationTracking(pendingIntent: PendingIntent)
}
