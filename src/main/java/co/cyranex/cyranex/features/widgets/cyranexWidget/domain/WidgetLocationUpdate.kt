/*
 * Maps one state of the device location to the widget's next step. A found location triggers a
 * weather fetch. An error falls back to the location in the widget's stored weather data, or to an
 * error update when none is stored. Loading and other states produce no call.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData

internal suspend fun WidgetUpdateEngine.widgetLocationUpdate(
    statefulLocation: StatefulData<Location>,
    appWidgetId: Int
) {
    when (statefulLocation) {
        is StatefulData.Success -> fetchWeatherData(
            appWidgetId,
            locationData = statefulLocation.data,
            reasonForCalling = "weather for widget's device location, ${getWidgetIdAndTypeString(appWidgetId)}"
        )
        is StatefulData.Error -> {
            // Same fallback as WidgetLocationExceptionHandler, but reached through an error state
            // instead of a thrown exception.
            val lastLocationWeatherData = tryGetLocationWeatherData(appWidgetId)
            val lastLocation = lastLocationWeatherData?.location
            if (lastLocation != null) {
                fetchWeatherData(
                    appWidgetId,
                    lastLocation,
                    reasonForCalling =
                    "weather for widget's last known device location, ${getWidgetIdAndTypeString(appWidgetId)}"
                )
            } else {
                buildErrorUpdateIfNeeded(appWidgetId, statefulLocation.throwable)
            }
        }
        else -> Unit
    }
}
