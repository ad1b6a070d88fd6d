/*
 * Contract for turning one activity's data at a given time into an ActivityUIModel, with the
 * location weather flow supplied alongside; a null result means the model could not be built from
 * the data.
 */
package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui

import co.cyranex.cyranex.services.activities.domain.ActivitiesData
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.views.activityListView.ActivityUIModel
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface IActivityUIModelBuilder {
    suspend fun buildFor(
        activityId: String,
        timeOfActivity: Date,
        activitiesData: ActivitiesData,
        weatherDataFlow: Flow<StatefulData<LocationWeatherData>>,
        isSuggestedActivity: Boolean
    ): ActivityUIModel?
}
