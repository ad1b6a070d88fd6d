/*
 * Builds the onboarding activity items and stores the user's picks. getActivityItemUIModels
 * chooses a location through getLocationToRegisterActivitiesFor, loads metadata on
 * Dispatchers.Default for the activity ids listed in remote config, preselects the ids already on
 * that location, and emits the list once. registerActivitiesForLocation later takes the edited
 * models and replaces that location's activities with the selected ids.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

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
    fun getActivityItemUIModels(): LiveData<List<OnboardingActivityItemUIModel>> = liveData(Dispatchers.Default) {
        val locationToRegisterActivitiesFor: Location? = getLocationToRegisterActivitiesFor()
        // With no location, nothing is preselected.
        val selectedActivityIds = locationToRegisterActivitiesFor?.activityIds ?: emptyList()

        val onboardingActivityIds = RemoteConfigManager.config.onboardingActivityIds
        // Ids without metadata are dropped. The others keep the order given in the config.
        val onboardingActivityDatas = onboardingActivityIds.mapNotNull {
            activitiesUseCase.getActivityAndStateMetaData(it)
        }
        val activityItemUIModels = onboardingActivityDatas.map {
            OnboardingActivityItemUIModel(it, selectedActivityIds.contains(it.activityId))
        }
        emit(activityItemUIModels)
    }

    fun getLocationToRegisterActivitiesFor(): Location? {
        // This is the LiveData's current value. It is null if nothing has been loaded yet, which
        // falls through to the permission branch.
        val savedLocations = savedLocationsUseCase.savedLocationsData.value

        // The saved Home location comes first. Failing that, with at least foreground location
        // permission, the last seen location is used, or else a device location with an empty name
        // and a zero coordinate. Without that permission the result is null.
        return savedLocations?.firstOrNull { it.locationType == LocationType.Home } ?: run {
            if (LocationPermissionStatus.isAtLeastInForeground(appContextProvider.appContext)) {
                userUseCase.lastSeenLocationWithActivities
                    ?: Location.getDeterminedDeviceLocation("", Coordinate(0.0, 0.0))
            } else {
                null
            }
        }
    }

    fun registerActivitiesForLocation(
        activityItemUIModels: List<OnboardingActivityItemUIModel>,
        locationToRegisterActivities: Location?
    ) {
        // With no location, nothing is stored and no error is raised.
        if (locationToRegisterActivities == null) {
            return
        }

        // For example, if A is selected and B is not, the result is [A].
        val activityIds = activityItemUIModels.mapNotNull {
            it.activityId.takeIf { _ -> it.isSelected }
        }

        // The full selected list is passed, not only the changes.
        activitiesUseCase.replaceActivitiesForLocation(locationToRegisterActivities, activityIds)
    }
}
