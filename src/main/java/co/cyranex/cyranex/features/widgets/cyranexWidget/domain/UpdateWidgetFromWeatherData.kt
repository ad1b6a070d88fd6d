/*
 * Applies a weather result to one widget. Success renders the new data, and loading sets the
 * loading state with whatever data the Loading value holds. An error re-renders the widget's
 * previously stored weather as a success when there is any. Only when nothing is stored does it
 * build an error update.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData

internal suspend fun WidgetUpdateEngine.updateWidgetFromWeatherData(
    widgetId: Int,
    statefulData: StatefulData<LocationWeatherData>
) {
    when (statefulData) {
        is StatefulData.Success -> buildSuccessUpdate(
            widgetId = widgetId,
            locationWeatherData = statefulData.data
        )
        is StatefulData.Loading -> setLoadingState(
            widgetId = widgetId,
            locationWeatherData = statefulData.tryGetLocationWeatherData()
        )
        is StatefulData.Error -> {

            // A failed refresh keeps the last good weather visible rather than replacing it with
            // an error.
            val currentWeatherData = tryGetLocationWeatherData(widgetId)
            if (currentWeatherData != null) {
                buildSuccessUpdate(
                    widgetId = widgetId,
                    locationWeatherData = currentWeatherData
                )
            } else {
                buildErrorUpdateIfNeeded(
                    widgetId = widgetId,
                    throwable = statefulData.throwable
                )
            }
        }
    }
}
