package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.firstDefinitiveState
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val TAG = "MissingSavedLocationViewModel"

internal class MissingSavedLocationViewModel(
    selectedLocationUseCase: ISelectedLocationUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val activitiesUseCase: IActivitiesUseCase,
    private val appContextProvider: IAppContextProvider
) :
    ViewModel() {

    /**
     * The activity id to add to the location that will be saved.
     */
    var activityId: String? = null
        set(value) {
            field = value
            // Every assignment, null included, relaunches the content lookup; null switches to the
            // browse-activities text.
            setDialogContent(newActivityId = value)
        }

    /**
     * Empty until the first setDialogContent lookup publishes text.
     */
    private val mutableDialogContent = MutableStateFlow("")
    val dialogContent: Flow<String> = mutableDialogContent.asStateFlow()

    /**
     * The selected location changes events flow.
     */
    val selectedLocationFlow = selectedLocationUseCase.locationWeatherData.asFlow()

    /**
     * Saves the current selected location to saved locations.
     * If an activity id to add to the location is given,
     * the current activity will be registered for the current location.
     */
    suspend fun saveSelectedLocationAndAddActivityIfExists() {
        // Getting the search view location weather data, and returning if it's null.
        val location = getSelectedLocation() ?: return

        // Saving the location.
        savedLocationsUseCase.upsertLocation(location)

        // Adding the current activity (if exists).
        activityId?.let { currentActivityId ->
            activitiesUseCase.addActivityForLocation(location, currentActivityId)
        }
    }

    /**
     * Returns the search view location when it has valid weather data to be saved.
     *
     * @return The search view location, null if it doesn't have weather data.
     */
    suspend fun getSelectedLocation(): Location? {
        // Loading data is accepted alongside Success, so a location can be saved while its weather
        // is still refreshing; any other state yields null.
        val locationWeatherDataState =
            selectedLocationFlow.firstDefinitiveState()
                .let { (it as? StatefulData.Success)?.data ?: (it as? StatefulData.Loading)?.loadingData }
        // Anything that is not LocationWeatherData ends as a null location, so nothing gets saved.
        val locationWeatherData = locationWeatherDataState.let { it as? LocationWeatherData }

        return locationWeatherData?.location
    }

    /**
     * Sets the dialog content using the given activity ID.
     */
    private fun setDialogContent(newActivityId: String?) {
        // Each call starts an independent job, so rapid activityId changes can race; whichever job
        // finishes last sets the content.
        viewModelScope.launchAndForget {
            try {
                val context = appContextProvider.appContext
                val newData =
                    if (newActivityId == null) { // There is no activity to register
                        context.getString(R.string.activities_browseactivitiescontent)
                    } else {
                        // For now, there is the activity state but there is no use for the state name.
                        val currentActivityMetaData =
                            activitiesUseCase.getActivityAndStateMetaData(newActivityId)

                        // A missing metadata entry or name leaves the previous content unchanged
                        // instead of clearing it.
                        currentActivityMetaData?.activityName?.let { activityName ->
                            // String format for the activity
                            context.getString(
                                R.string.activities_addtoactivitiescontent_format,
                                activityName
                            )
                        } ?: return@launchAndForget
                    }

                mutableDialogContent.value = newData
            } catch (e: Throwable) {
                // Ignoring errors, not showing any text in that case.
                if (e is CancellationException) {
                    return@launchAndForget
                }

                LoggerFactory.get.warning(TAG, "Failed to set dialog content")
            }
        }
    }
}
