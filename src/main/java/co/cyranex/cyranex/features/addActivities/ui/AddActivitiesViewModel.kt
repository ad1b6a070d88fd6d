/*
 * Backs the add-activities screen by combining the activities stream, each activity's metadata and
 * the user's selected label IDs into one filtered list. That list can then be narrowed to a single
 * location on request. Metadata is fetched for every activity whenever the activities list
 * changes, and the mediator refilters whenever any of its three sources emits. Label selection and
 * activity toggling build new sets instead of changing the old ones. Location lookups fall back to
 * the given location or to the user's last seen position.
 */
package co.cyranex.cyranex.features.addActivities.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.features.addActivities.ui.labelItems.ActivityLabelsBarItemUIModel
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.activities.domain.ActivityLabel
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.activities.domain.LocationsPerActivity
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.services.webUrlLauncher.domain.IWebUrlLauncherUseCase
import co.cyranex.cyranex.utils.extensions.isLocationSupported
import co.cyranex.cyranex.utils.map
import co.cyranex.statefulLiveData.core.mutableLiveDataOf
import co.cyranex.statefulLiveData.core.observeOnce
import co.cyranex.statefulLiveData.core.putValue

class AddActivitiesViewModel(
  internal val activitiesUseCase: IActivitiesUseCase,
  private val savedLocationsUseCase: ISavedLocationsUseCase,
  private val webUrlLauncherUseCase: IWebUrlLauncherUseCase,
  private val userUseCase: IUserUseCase
): ViewModel() {
  
  private val activities = activitiesUseCase.activities
  /**
   * Keyed by activityId; if an ID appears twice the later entry wins, and a value may be null when
   * no metadata exists for that activity.
   */
  private val activitiesMetadatas = activities.map(viewModelScope) { activities ->
    activities.associate {
      it.activityId to activitiesUseCase.getActivityAndStateMetaData(it.activityId)
    }
  }
  
  /**
   * An empty set means no label filter is applied, so every activity passes through.
   */
  val selectedLabels = mutableLiveDataOf(setOf<String>())
  val labelsMetadata: LiveData<List<ActivityLabel>> = liveData { emit(activitiesUseCase.getLabelsMetadata())}
  
  // Recomputed whenever the activities, the selected labels or the metadata change
  private val filteredActivities = MediatorLiveData<List<LocationsPerActivity>>().apply {
    // Each source passes its fresh value and reads the other two from their current values, so a
    // change to any one of them triggers a full refilter.
    addSource(activities) { activitiesList ->
      filterActivities(selectedLabels.value, activitiesList, activitiesMetadatas.value)
    }
    addSource(selectedLabels) { labels ->
      filterActivities(labels, activities.value, activitiesMetadatas.value)
    }
    addSource(activitiesMetadatas) { activitiesMetadatasMap ->
      filterActivities(selectedLabels.value, activities.value, activitiesMetadatasMap)
    }
  }
  
  fun getFilteredActivities(location: Location?): LiveData<List<LocationsPerActivity>> {
    // With no location the filtered list is returned as is, without sorting. Otherwise only
    // activities whose metadata supports the location are kept, each cut down to that location's
    // entries, and the result is ordered by remaining location count, largest first.
    return filteredActivities.map(viewModelScope) { activities ->
      if (location == null) activities!! else activities!!.mapNotNull {
        val activityMetaData = activitiesUseCase.getActivityAndStateMetaData(it.activityId)
        if (activityMetaData?.isLocationSupported(location) == true) getLocationsPerActivityForSpecificLocationOnly(it, location)
        else null
      }.sortedByDescending { it.locations.size }
    }
  }
  
  fun getActivityAndStateMetaData(activityId: String) = liveData {
    emit(activitiesUseCase.getActivityAndStateMetaData(activityId))
  }
  
  fun launchSuggestActivityForm(context: Context?) {
    if (context != null) webUrlLauncherUseCase.launch(RemoteConfigManager.config.activitySuggestionUrl, context)
  }

  fun selectLabel(activityLabelsBarItemUIModel: ActivityLabelsBarItemUIModel) {
    // Reads the current set once and publishes a copy with the label added; selecting a label that
    // is already selected yields an equal set.
    selectedLabels.observeOnce({ labels ->
      val newLabels = labels!!.toMutableSet()
      newLabels.add(activityLabelsBarItemUIModel.labelId)
      selectedLabels.putValue(newLabels)
    })
  }
  
  fun deselectLabel(activityLabelsBarItemUIModel: ActivityLabelsBarItemUIModel) {
    selectedLabels.observeOnce({ labels ->
      val newLabels = labels!!.toMutableSet()
      newLabels.remove(activityLabelsBarItemUIModel.labelId)
      selectedLabels.putValue(newLabels)
    })
  }

  /**
   * Toggles membership: with activityIds {a, b}, passing b gives {a} and passing c gives {a, b,
   * c}. The new set is stored through the use case before the rebuilt Location is returned.
   */
  fun updateActivityAndReturnLocation(activityId: String, location: Location): Location {
    val selectedActivitiesIds = location.activityIds.toMutableSet()
    if (selectedActivitiesIds.contains(activityId)) selectedActivitiesIds.remove(activityId)
    else selectedActivitiesIds.add(activityId)
    activitiesUseCase.replaceActivitiesForLocation(location, selectedActivitiesIds)
    return Location.get(location, selectedActivitiesIds)
  }
  
  /**
   * Returns the argument itself when no saved location exists at its coordinate.
   */
  fun tryGetSavedLocation(location: Location): Location =
    savedLocationsUseCase.getSavedLocationForCoordinate(location.coordinate) ?: location
  
  fun tryGetSavedLocationOrdinal(savedLocationOrdinal: Int): Location? =
    savedLocationsUseCase.getSavedLocationForOrdinal(savedLocationOrdinal)
  
  /**
   * Null when the user has no last seen location; otherwise it carries the device location's
   * activity IDs.
   */
  fun getDeviceLocation(): Location? =
    with(userUseCase) { lastSeenLocation?.let { Location.get(it, deviceLocationActivitiesIds) } }
  
  /**
   * An entry is kept only if both its location type and its coordinate match the given location.
   */
  internal fun getLocationsPerActivityForSpecificLocationOnly(
    activity: LocationsPerActivity,
    location: Location
  ): LocationsPerActivity = with(activity) { LocationsPerActivity(activityId, locations.filter { it.locationType == location.locationType && it.coordinate == location.coordinate }) }
  
  private fun filterActivities(
    currentSelectedLabels: Set<String>?,
    currentActivities: List<LocationsPerActivity>?,
    currentActivitiesMetadatas: Map<String, ActivityAndStateMetadata?>?
  ) {
    // Until all three inputs have a value nothing is published, so observers keep the previous
    // list.
    if (currentSelectedLabels == null || currentActivities == null || currentActivitiesMetadatas == null) return
    if (currentSelectedLabels.isEmpty()) filteredActivities.putValue(currentActivities)
    else {
      filteredActivities.putValue(
        currentActivities
          .filter { doesActivityHaveAtLeastOneSelectedLabel(it, currentSelectedLabels, currentActivitiesMetadatas) }
      )
    }
  }
  
  private fun doesActivityHaveAtLeastOneSelectedLabel(
    locationsPerActivity: LocationsPerActivity,
    currentSelectedLabels: Set<String>,
    currentActivitiesMetadatas: Map<String, ActivityAndStateMetadata?>
  ): Boolean {
    // An activity with no metadata or no label IDs never matches. For example, with selected {x}
    // and labels [y, x], the check returns true at x.
    currentActivitiesMetadatas[locationsPerActivity.activityId]?.labelIds?.forEach {
      if (currentSelectedLabels.contains(it)) return true
    }
    return false
  }
}
