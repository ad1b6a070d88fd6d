/*
 * Logs an exception thrown while getting the widget's location, then launches a new coroutine on
 * the app scope to recover, because the failed coroutine cannot continue. That coroutine reads the
 * widget's stored weather data and refetches weather for its location when there is one. Otherwise
 * it passes the exception to buildErrorUpdateIfNeeded. Each instance is bound to one engine and
 * one widget id.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.devicelocation.DeviceLocationRequestTimeoutException
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * appWidgetId fixes which widget's stored data is read and which widget gets the retry or error
 * update.
 */
internal class WidgetLocationExceptionHandler(
    private val service: WidgetUpdateEngine,
    private val appWidgetId: Int
) :
    CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LoggerFactory.get.error(
            "CyranexWidgetForegroundService",
            "An error occurred while trying to update widget - $exception"
        )

        // Retry with the last known location, otherwise report the error on the widget
        service.appScopeProvider.appScope.launch(Dispatchers.Default) {
            // A timeout only changes the reason text given to fetchWeatherData; every exception
            // follows the same fallback.
            val timedOut = exception is DeviceLocationRequestTimeoutException
            val lastLocationWeatherData = service.tryGetLocationWeatherData(appWidgetId)
            val lastLocation = lastLocationWeatherData?.location
            // Without a stored location there is nothing to retry with, so the original exception
            // becomes the widget's error.
            if (lastLocation != null)
                service.fetchWeatherData(
                    appWidgetId,
                    lastLocation,
                    reasonForCalling =
                    if (timedOut)
                        "weather for widget's last known device location after timeout, ${service.getWidgetIdAndTypeString(
                            appWidgetId
                        )}"
                    else
                        "weather for widget's last known device location, ${service.getWidgetIdAndTypeString(
                            appWidgetId
                        )}"
                )
            else
                service.buildErrorUpdateIfNeeded(appWidgetId, exception)
        }
    }
}
