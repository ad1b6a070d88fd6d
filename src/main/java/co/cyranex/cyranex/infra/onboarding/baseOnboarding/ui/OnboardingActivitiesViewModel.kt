/*
 * Supplies the onboarding activity list with its pre-selections and saves the user's picks for one
 * location. locationToRegisterActivitiesFor chooses the target location, and activityItemUIModels
 * builds models marked from that location's activities. registerActivitiesForLocation writes back
 * the ids still selected when it is given a location.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.core.common.Coordinate
import kotlinx.coroutines.Dispatchers

class OnboardingActivitiesViewModel(
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val appContextProvider: IAppContextProvider,
    private val activitiesUseCase: IActivitiesUseCase,
    private val userUseCase: IUserUseCase
) : ViewModel() {

    /**
     * A location to register activities for. Prioritize home location.
     * If Home location isn't set try to get current location if location permission was granted.
     */
    val locationToRegisterActivitiesFor: Location?
        get() {
            // Recomputed on every read from the current saved locations value; a null value is
            // treated the same as having no home location.
            val homeLocationIfExists =
                savedLocationsUseCase.savedLocationsData.value?.find { it.locationType == LocationType.Home }

            return when {
                homeLocationIfExists != null -> homeLocationIfExists
                // With foreground location permission, the last seen location with activities is
                // used, falling back to a device location from getDeterminedDeviceLocation;
                // without permission there is no target.
                LocationPermissionStatus.isAtLeastInForeground(appContextProvider.appContext) ->
                    userUseCase.lastSeenLocationWithActivities
                        ?: Location.getDeterminedDeviceLocation("", Coordinate(0.0, 0.0))

                else -> null
            }
        }

    /**
     * Each read builds a new LiveData that runs on Dispatchers.Default once it is observed.
     */
    val activityItemUIModels: LiveData<List<OnboardingActivityItemUIModel>>
        get() = liveData(Dispatchers.Default) {
            val locationActivities = locationToRegisterActivitiesFor?.activityIds ?: listOf()

            // Order follows the remote config ids, and ids without metadata are dropped; for
            // example, ids a, b, c where b has no metadata and the location holds c give a
            // unselected and c selected.
            emit(
                RemoteConfigManager.config.onboardingActivityIds
                    .mapNotNull { activitiesUseCase.getActivityAndStateMetaData(it) }
                    .map {
                        OnboardingActivityItemUIModel(
                            activityMetaData = it,
                            isSelected = locationActivities.contains(it.activityId)
                        )
                    }
            )
        }

    /**
     * Registers selected activities for the [locationToRegisterActivities]
     */
    fun registerActivitiesForLocation(activityItemUIModels: List<OnboardingActivityItemUIModel>, locationToRegisterActivities: Location?) {
        // With no location, nothing is written.
        val locationToRegisterActivities = locationToRegisterActivities ?: return
        // A set, so duplicate ids collapse; when nothing is selected, an empty set is still passed
        // on.
        val selectedActivities =
            activityItemUIModels
                .filter { it.isSelected }
                .map { it.activityId }
                .toSet()

        activitiesUseCase.replaceActivitiesForLocation(locationToRegisterActivities, selectedActivities)
    }
}
