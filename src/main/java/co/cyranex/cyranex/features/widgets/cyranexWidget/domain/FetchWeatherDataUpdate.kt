/*
 * Turns one state of a location's weather data into a widget update. Success is shown directly,
 * and loading shows a loading state with any weather data that state still carries. An error shows
 * the widget's stored data when there is some, else an error update. Any other state produces no
 * call.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData

internal suspend fun WidgetUpdateEngine.fetchWeatherDataUpdate(
    statefulLocationWeatherData: StatefulData<LocationWeatherData>,
    appWidgetId: Int
) {
    when (statefulLocationWeatherData) {
        is StatefulData.Success -> buildSuccessUpdate(
            appWidgetId,
            locationWeatherData = statefulLocationWeatherData.data
        )
        is StatefulData.Loading -> setLoadingState(
            appWidgetId,
            statefulLocationWeatherData.tryGetLocationWeatherData()
        )
        is StatefulData.Error -> {
            // Fall back to the last stored weather data before reporting the error
            val lastLocationWeatherData =
                tryGetLocationWeatherData(appWidgetId)
            // With stored data present, the error's throwable is dropped and the widget gets a
            // normal success update instead.
            if (lastLocationWeatherData != null) {
                buildSuccessUpdate(appWidgetId, lastLocationWeatherData)
            } else {
                buildErrorUpdateIfNeeded(appWidgetId, statefulLocationWeatherData.throwable)
            }
        }
        else -> Unit
    }
}
