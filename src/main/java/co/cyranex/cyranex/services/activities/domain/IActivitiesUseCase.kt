/*
 * Declares the activities use case: LiveData of activities with their locations and of
 * per-location stateful data, saved locations per activity, writes that attach activity ids to a
 * location, and suspend metadata lookups.
 */
package co.cyranex.cyranex.services.activities.domain

import androidx.lifecycle.LiveData

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor

import kotlinx.coroutines.flow.StateFlow

interface IActivitiesUseCase {
    fun loadActivitiesMetadata()
    fun reloadActivitiesMetadata()
    val registeredActivitiesLocationsActivitiesData: LiveData<List<LocationsActivitiesDataPerActivity>>
    val activities: LiveData<List<LocationsPerActivity>>
    fun getSavedLocationsForActivity(activityId: String): LiveData<List<LocationDescriptor>>
    fun addActivityForLocation(location: Location, activityId: String)
    /**
     * Takes a Set, so each activity id appears at most once in one call.
     */
    fun replaceActivitiesForLocation(location: Location, activityIds: Set<String>)
    /**
     * The result is nullable, so callers must handle an id that has no metadata.
     */
    suspend fun getActivityAndStateMetaData(activityId: String): ActivityAndStateMetadata?
    suspend fun getLabelsMetadata(): List<ActivityLabel>
    val activitiesAndStateMetadataFlow: StateFlow<Map<String, ActivityAndStateMetadata>>
    suspend fun getAllActivitiesIds(): List<String>
}
