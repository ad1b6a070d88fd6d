/*
 * Lets the user choose which saved locations an activity is attached to, and can add or remove the
 * activity. Setting activityId swaps in a fresh metadata LiveData, and every other method reads
 * that id, so set it first. Updates and removals first wait on the selected location's weather
 * data. They then rebuild each location's activity id set. Device locations are stored through the
 * user use case and other locations are upserted as saved locations. The selected location is set
 * again whenever its copy changes. Analytics events fire once the metadata LiveData emits.
 */
package co.cyranex.cyranex.features.editActivity.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import co.cyranex.cyranex.infra.getMainSharedViewModel
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.activities.domain.getActivityName
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.extensions.isLocationSupported
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeOnce

class EditActivityViewModel(
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val activitiesUseCase: IActivitiesUseCase,
    private val userUseCase: IUserUseCase
) : ViewModel() {
    /**
     * The setter builds a new lazy liveData on each assignment, so observers attached to the
     * previous metadata LiveData never see the new activity's data.
     */
    var activityId: String = ""
        set(value) {
            field = value
            activityAndStateMetadata =
                liveData { emit(activitiesUseCase.getActivityAndStateMetaData(value)) }
        }

    /**
     * Starts with no value, and the liveData builder only emits while observed. Until the UI
     * observes it after activityId is set, value reads as null.
     */
    var activityAndStateMetadata: LiveData<ActivityAndStateMetadata?> = MutableLiveData()
        private set

    /**
     * Applies each model's registration flag to its location, then reports an "added" event if the
     * activity went from no registered location to at least one.
     */
    fun updateActivity(
        currentActivityLocationUIModels: List<ActivityLocationUIModel>,
        lastActivityLocationUIModels: List<ActivityLocationUIModel>
    ) {
        getCurrentSelectedLocationAndUpdateLocationsActivities(
            currentActivityLocationUIModels,
            ::getLocationWithUpdatedActivityIds
        )
        reportActivityAddedIfNeeded(
            currentActivityLocationUIModels,
            lastActivityLocationUIModels
        )
    }

    /**
     * Strips activityId from every given location whatever its flag, unlike updateActivity.
     */
    fun removeActivity(activityLocationUIModels: List<ActivityLocationUIModel>) {
        getCurrentSelectedLocationAndUpdateLocationsActivities(
            activityLocationUIModels,
            ::getLocationWithoutCurrentActivityId
        )
        reportActivityRemoved()
    }

    /**
     * Descriptors without a location are dropped. Each remaining model is marked registered when
     * its location's activityIds already contain the current activityId.
     */
    fun getSavedLocationsForActivity(): LiveData<List<ActivityLocationUIModel>> {
        val savedLocationsDescriptorsLiveData =
            activitiesUseCase.getSavedLocationsForActivity(activityId)
        return savedLocationsDescriptorsLiveData.map { descriptors ->
            descriptors.mapNotNull { descriptor ->
                descriptor.location?.let { ActivityLocationUIModel(it, isLocationRegisteredToActivity(it)) }
            }
        }
    }

    /**
     * Returns false only when the loaded metadata rejects the location. A missing activity,
     * configured location, new location or metadata all return true without saving anything.
     */
    fun saveAddedLocation(fragmentActivity: FragmentActivity?, requesterId: String): Boolean {
        val configuredLocation =
            fragmentActivity?.getMainSharedViewModel()?.getConfiguredLocation(requesterId)
                ?: return true

        val location = configuredLocation.newLocation ?: return true
        val activityAndStateMetaData = activityAndStateMetadata.value ?: return true

        // On a supported location, the location is saved with the current activityId already
        // added, so it is registered right away.
        return if (activityAndStateMetaData.isLocationSupported(location)) {
            addNewSavedLocation(location.getLocationWithNewActivityId())
            true
        } else {
            false
        }
    }

    /**
     * False for an empty list.
     */
    fun isAtLeastOneLocationRegistered(activityLocationUIModels: List<ActivityLocationUIModel>) =
        activityLocationUIModels.any { it.isRegisteredToActivity }

    private fun getCurrentSelectedLocationAndUpdateLocationsActivities(
        activityLocationUIModels: List<ActivityLocationUIModel>,
        updateLocationFunction: (ActivityLocationUIModel) -> Location
    ) {
        val selectedLocationWeatherDataLiveData = selectedLocationUseCase.locationWeatherData
        // On Success the selected location is passed along so it can be refreshed. On Error the
        // locations are still saved but nothing is re-selected. Any other state does nothing.
        selectedLocationWeatherDataLiveData.observeOnce(Observer { selectedLocationWeatherData ->
            when (selectedLocationWeatherData) {
                is StatefulData.Success -> updateLocationsActivities(
                    activityLocationUIModels,
                    updateLocationFunction,
                    currentSelectedLocation = selectedLocationWeatherData.data.location
                )
                is StatefulData.Error -> updateLocationsActivities(
                    activityLocationUIModels,
                    updateLocationFunction
                )
                else -> Unit
            }
        })
    }

    private fun addNewSavedLocation(location: Location) {
        savedLocationsUseCase.upsertLocation(location)
    }

    /**
     * The ids are copied into a set, so adding an id the location already holds changes nothing.
     */
    private fun Location.getLocationWithNewActivityId(): Location {
        val newActivityIds = activityIds.toMutableSet().apply { add(activityId) }
        return Location.get(this@getLocationWithNewActivityId, newActivityIds)
    }

    private fun updateLocationsActivities(
        activityLocationUIModels: List<ActivityLocationUIModel>,
        updateLocationFunction: (ActivityLocationUIModel) -> Location,
        currentSelectedLocation: Location? = null
    ) {
        // Each location is rebuilt by the passed function (add/remove or remove-only). Where it is
        // stored depends on its type.
        activityLocationUIModels.forEach { activityLocationUIModel ->
            val locationToSave = updateLocationFunction(activityLocationUIModel)
            // Device locations are not upserted as saved locations. Their membership is kept on
            // the user as a single add or remove of activityId.
            if (locationToSave.locationType.isDeviceLocation) {
                if (locationToSave.activityIds.contains(activityId)) {
                    userUseCase.addDeviceLocationActivityId(activityId)
                } else {
                    userUseCase.removeDeviceLocationActivityId(activityId)
                }

                // Only a determined device location that equals the current selection is pushed
                // back as the selected location, so the selection keeps the new ids.
                if (activityLocationUIModel.location.locationType == LocationType.DeterminedDeviceLocation
                    && currentSelectedLocation != null
                    && activityLocationUIModel.location == currentSelectedLocation
                ) {
                    selectedLocationUseCase.setLocation(locationToSave)
                }
            } else {
                // The selection is replaced only if the upsert reports a change and this location
                // was the selected one. An upsert that changed nothing leaves the selection alone.
                val result = savedLocationsUseCase.upsertLocation(locationToSave)
                if (result.wasUpserted && currentSelectedLocation != null
                    && activityLocationUIModel.location == currentSelectedLocation
                ) {
                    selectedLocationUseCase.setLocation(locationToSave)
                }
            }
        }
    }

    private fun isLocationRegisteredToActivity(location: Location) =
        location.activityIds.contains(activityId)

    private fun reportActivityRemoved() {
        // The activity name comes from the metadata value once it is delivered, so the event waits
        // for the metadata to load.
        activityAndStateMetadata.observeOnce(Observer { activityAndStateMetadata ->
            val activityName = activityId.getActivityName(activityAndStateMetadata)

            with(Tracked) {
                Tracked.Activities.Events.ActivityRemoved()
                    .activityId(activityId)
                    .activityName(activityName)
                    .track()
            }
        })
    }

    private fun reportActivityAddedIfNeeded(
        currentActivityLocationUIModels: List<ActivityLocationUIModel>,
        lastActivityLocationUIModels: List<ActivityLocationUIModel>
    ) {
        // Example: previous models all unregistered and current ones with one registered gives
        // shouldTrack true. If a previous model was already registered, no event fires even when
        // more are added.
        val shouldTrack = !isAtLeastOneLocationRegistered(lastActivityLocationUIModels)
                && isAtLeastOneLocationRegistered(currentActivityLocationUIModels)

        if (!shouldTrack) return

        activityAndStateMetadata.observeOnce(Observer { activityAndStateMetadata ->
            val activityName = activityId.getActivityName(activityAndStateMetadata)

            with(Tracked) {
                Tracked.Activities.Events.ActivityAdded()
                    .activityId(activityId)
                    .activityName(activityName)
                    .track()
            }
        })
    }

    /**
     * Removing an id the set does not contain leaves the ids unchanged, but a new Location is
     * still built.
     */
    private fun getLocationWithoutCurrentActivityId(activityLocationUIModel: ActivityLocationUIModel) =
        activityLocationUIModel.location.activityIds.toMutableSet().apply { remove(activityId) }.let { newActivityIds ->
            Location.get(activityLocationUIModel.location, newActivityIds)
        }

    /**
     * Example: ids {a, b} with activityId c becomes {a, b, c} when the flag is set. When the flag
     * is clear it stays {a, b}.
     */
    private fun getLocationWithUpdatedActivityIds(activityLocationUIModel: ActivityLocationUIModel): Location {
        val newActivityIds = activityLocationUIModel.location.activityIds.toMutableSet()
        if (activityLocationUIModel.isRegisteredToActivity) {
            newActivityIds.add(activityId)
        } else {
            newActivityIds.remove(activityId)
        }
        return Location.get(activityLocationUIModel.location, newActivityIds)
    }
}
