/*
 * Turns a device-location result into widget work. Success fetches weather for the new location.
 * An error falls back to the location in the widget's stored weather data, marking it static, and
 * builds an error update only when no such location exists. Any other state is ignored.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData

internal suspend fun WidgetUpdateEngine.updateWidgetFromDeviceLocation(
    widgetId: Int,
    statefulData: StatefulData<Location>
) {
    // Without the else branch this when would have to list every StatefulData state; non-final
    // states such as loading deliberately do nothing here.
    when (statefulData) {
        is StatefulData.Success -> fetchWeatherData(
            widgetId = widgetId,
            locationData = statefulData.data,
            reasonForCalling = "weather for widget's device location, ${getWidgetIdAndTypeString(widgetId)}"
        )
        is StatefulData.Error -> {

            val lastKnownLocation = tryGetLocationWeatherData(widgetId)
                ?.location

            // This fallback matches handleDeviceLocationException, except that the throwable comes
            // from the Error state rather than a coroutine exception.
            if (lastKnownLocation != null) {

                markStaticLocation(widgetId)
                fetchWeatherData(
                    widgetId = widgetId,
                    locationData = lastKnownLocation,
                    reasonForCalling = "weather for widget's last known device location, ${getWidgetIdAndTypeString(widgetId)}",
                )
            } else {

                buildErrorUpdateIfNeeded(
                    widgetId = widgetId,
                    throwable = statefulData.throwable
                )
            }
        }
        else -> {}
    }
}
