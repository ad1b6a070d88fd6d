/*
 * Obtains the device's position through the Google fused location client, either as one suspended
 * request or as ongoing updates delivered to a PendingIntent. getDeviceLocation first checks the
 * permission status and that the GPS or network provider is on. It then turns the completion
 * listener of getCurrentLocation into a coroutine result. A Timer shares a CancellationTokenSource
 * with the request and cancels it when the timeout elapses, which the listener reports as a
 * timeout. Background tracking reuses one stored request, and stopping removes the updates
 * registered for the PendingIntent it is given.
 */
package co.cyranex.cyranex.services.devicelocation.domain

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.location.LocationManager
import co.cyranex.cyranex.services.devicelocation.DeviceLocationPermissionDeniedException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationRequestTimeoutException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationUnavailableException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationUnknownErrorException
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import java.util.Timer
import kotlin.concurrent.timerTask
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class DeviceLocationProvider(context: Context) : IDeviceLocationProvider {

    /**
     * The application context is used rather than the caller's context, so the provider holds no
     * reference to a shorter-lived component.
     */
    private val appContext = context.applicationContext
    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(appContext)
    /**
     * Background updates come at most every 30 s and only after a move of at least 500 m, so a
     * device that stays in one room gets no new fixes.
     */
    private val backgroundLocationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        interval = 30_000
        fastestInterval = 30_000
        smallestDisplacement = 500f
    }

    /**
     * Permission and service checks fail fast before any request is made; otherwise the result is
     * a one-element LocationResult or one of the exceptions below.
     */
    override suspend fun getDeviceLocation(timeoutMilliseconds: Long): LocationResult {
        return suspendCoroutine { continuation ->
            if (!isPermissionEnabled()) {
                continuation.resumeWithException(DeviceLocationPermissionDeniedException())
                return@suspendCoroutine
            }

            if (!isLocationServicesEnabled()) {
                continuation.resumeWithException(DeviceLocationUnavailableException())
                return@suspendCoroutine
            }

            // The token links the request to the timer: cancelling it from the timer makes the
            // task complete as cancelled.
            val cancellationTokenSource = CancellationTokenSource()
            var singleLocationRequestTimeoutTimer: Timer? = null

            // On completion the timeout timer is cancelled first, so it does not fire for a
            // request that has already finished.
            fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, cancellationTokenSource.token).addOnCompleteListener { locationTask ->
                singleLocationRequestTimeoutTimer?.cancel()

                try {
                    if (locationTask.isSuccessful) {
                        val location = locationTask.result
                        // A successful task can still carry no location; that case is reported as
                        // unavailable rather than as success.
                        if (location != null) continuation.resume(LocationResult.create(listOf(location)))
                        else continuation.resumeWithException(DeviceLocationUnavailableException())
                    } else {
                        continuation.resumeWithException(
                                when {
                                    // The timer is the only canceller of this token, so a
                                    // cancelled task is reported as a timeout and not as a
                                    // failure.
                                    locationTask.isCanceled -> {
                                        DeviceLocationRequestTimeoutException()
                                    }
                                    else -> {
                                        // The task's own exception is passed through; the
                                        // unknown-error exception is used only when the task
                                        // supplies none.
                                        locationTask.exception ?: DeviceLocationUnknownErrorException()
                                    }
                                }
                        )
                    }
                } catch (e: Exception) {
                    // Any exception thrown while building the result goes to the caller rather
                    // than being lost inside the listener.
                    continuation.resumeWithException(e)
                }
            }

            // For example, with timeoutMilliseconds of 10000 the request is cancelled 10 s from
            // now unless it completes first.
            singleLocationRequestTimeoutTimer = startSingleLocationRequestTimeoutTimer(cancellationTokenSource, timeoutMilliseconds)
        }
    }

    /**
     * Unlike getDeviceLocation, no permission or service check is made here before requesting
     * updates.
     */
    @SuppressLint("MissingPermission")
    override fun startBackgroundDeviceLocationTracking(pendingIntent: PendingIntent) {
        fusedLocationClient.requestLocationUpdates(
                backgroundLocationRequest,
                pendingIntent
        )
    }

    override fun stopBackgroundDeviceLocationTracking(pendingIntent: PendingIntent) {
        fusedLocationClient.removeLocationUpdates(pendingIntent)
    }

    /**
     * Any status other than Denied counts as enabled.
     */
    private fun isPermissionEnabled() = LocationPermissionStatus.getStatus(appContext) != LocationPermissionStatus.Denied

    private fun isLocationServicesEnabled(): Boolean {
        // A missing or wrong-typed service is treated as location being switched off.
        val locationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || // GPS Services
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) // network (wifi & antenna) services
    }

    // Cancels the pending single location request once the timeout elapses
    private fun startSingleLocationRequestTimeoutTimer(cancellationTokenSource: CancellationTokenSource, timeoutMilliseconds: Long): Timer {
        // Each call creates its own Timer and its background thread; the Timer is returned so that
        // the completion listener can cancel it.
        val timer = Timer()
        timer.schedule(
                timerTask { cancellationTokenSource.cancel() },
                timeoutMilliseconds
        )
        return timer
    }
}
