/*
 * Declares a suspending contract that turns optional bar data, stateful location weather and
 * deferred activity metadata into a list of weather data type UI models.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.features.activityForecast.ui.uiModels.WeatherDataTypeUIModel
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.Deferred

interface IWeatherDataTypeUIModelsBuilder {

    /**
     * Both the bar data argument and the returned list are nullable.
     */
    suspend fun buildFor(
        activityForecastGraphBarData: ActivityForecastGraphBarData?,
        locationWeatherStatefulData: StatefulData<LocationWeatherData>,
        activityAndStateMetadataDeferred: Deferred<ActivityAndStateMetadata?>
    ): List<WeatherDataTypeUIModel>?
}
