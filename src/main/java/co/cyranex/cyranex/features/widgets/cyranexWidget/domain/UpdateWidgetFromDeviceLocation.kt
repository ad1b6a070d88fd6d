package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData

internal suspend fun WidgetUpdateEngine.updateWidgetFromDeviceLocation(
    widgetId: Int,
    statefulData: StatefulData<Location>
) {
    // Loading is ignored, so the widget keeps its current view until a location arrives or fails.
    when (statefulData) {
        is StatefulData.Success -> fetchWeatherData(
            widgetId = widgetId,
            location = statefulData.data,
            identificationString = "weather for widget's device location, ${widgetId.getWidgetIdAndTypeString()}"
        )
        is StatefulData.Error -> {

            // On a location error, the location stored with this widget's last weather data is
            // reused instead.
            val lastKnownLocation = widgetId
                .tryGetLocationWeatherData()
                ?.location

            if (lastKnownLocation != null) {

                // The widget is marked before the fetch starts.
                widgetId.markStaticLocation()
                fetchWeatherData(
                    widgetId = widgetId,
                    location = lastKnownLocation,
                    identificationString = "weather for widget's last known device location, ${widgetId.getWidgetIdAndTypeString()}",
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
