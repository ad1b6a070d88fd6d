/*
 * Keeps the app's named duration traces in one object and exposes start and stop calls for them.
 * The app-wide traces are built with AppDurationTrace.create and started through
 * AppDurationTrace.startAppDurationTraces rather than one by one. The location trace is a one-shot
 * trace with its own start and stop methods. Each stop method that takes a success flag records it
 * as a "Success" attribute before stopping the trace.
 */
package co.cyranex.cyranex.utils

import android.util.Log
import co.cyranex.cyranex.utils.durationTrace.AppDurationTrace
import co.cyranex.cyranex.utils.durationTrace.OneShotDurationTrace

private const val TAG = "TraceManager"

// Trace names
private const val APP_RESPONSIVE_TRACE_NAME = "app_responsive_v2"
private const val FIRST_DEVICE_LOCATION_RETRIEVAL_TRACE_NAME = "first_device_location_retrieval"
private const val APP_FIRST_WEATHER_TRACE_NAME = "app_first_weather_v2"

// Attribute names
private const val SUCCESS_ATTRIBUTE_NAME = "Success"

object TraceManager {
    private val appResponsiveTrace = AppDurationTrace.create(APP_RESPONSIVE_TRACE_NAME)
    private val firstDeviceLocationRetrievalTrace =
        OneShotDurationTrace(FIRST_DEVICE_LOCATION_RETRIEVAL_TRACE_NAME)
    private val appFirstWeatherTrace = AppDurationTrace.create(APP_FIRST_WEATHER_TRACE_NAME)

    fun startAppDurationTraces() {
        Log.d(TAG, "App Started.")
        AppDurationTrace.startAppDurationTraces()
    }

    fun stopAppResponsiveTrace() {
        appResponsiveTrace.stop()
    }

    fun startFirstDeviceLocationRetrievalTrace() {
        firstDeviceLocationRetrievalTrace.start()
    }

    fun stopFirstDeviceLocationRetrievalTrace(successfullyGotDeviceLocation: Boolean) {
        // The Boolean is stored as text, so a failed lookup records Success as "false".
        firstDeviceLocationRetrievalTrace.putAttribute(
            SUCCESS_ATTRIBUTE_NAME,
            successfullyGotDeviceLocation.toString()
        )
        firstDeviceLocationRetrievalTrace.stop()
    }

    fun stopAppFirstWeatherTrace(successfullyGotWeather: Boolean) {
        // Same pattern as the location trace: the attribute is set first, then the trace is
        // stopped.
        appFirstWeatherTrace.putAttribute(SUCCESS_ATTRIBUTE_NAME, successfullyGotWeather.toString())
        appFirstWeatherTrace.stop()
    }
}
