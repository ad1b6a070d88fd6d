/*
 * Recovers a widget after its device location could not be obtained. If the widget's stored
 * weather data carries a location, it marks the widget as static and refetches weather for that
 * location. Otherwise it builds an error update from the throwable.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.devicelocation.DeviceLocationRequestTimeoutException

internal suspend fun WidgetUpdateEngine.handleDeviceLocationException(
    widgetId: Int,
    throwable: Throwable
) {

    // A null location here comes either from the widget having no stored weather data or from data
    // without a location.
    val lastKnownLocation = tryGetLocationWeatherData(widgetId)
        ?.location

    if (lastKnownLocation != null) {

        markStaticLocation(widgetId)

        // The two reason strings differ only in the "after timeout" wording, chosen when throwable
        // is a DeviceLocationRequestTimeoutException.
        val identificationString =
            if (throwable is DeviceLocationRequestTimeoutException)
                "weather for widget's last known device location after timeout, ${getWidgetIdAndTypeString(widgetId)}"
            else
                "weather for widget's last known device location, ${getWidgetIdAndTypeString(widgetId)}"

        fetchWeatherData(
            widgetId = widgetId,
            locationData = lastKnownLocation,
            reasonForCalling = identificationString
        )
    } else {

        buildErrorUpdateIfNeeded(
            widgetId = widgetId,
            throwable = throwable
        )
    }
}
