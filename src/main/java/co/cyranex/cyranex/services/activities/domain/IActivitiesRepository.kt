/*
 * Declares the source of activity metadata: load and reload calls, suspend getters for the
 * string-keyed activity-and-state map and for labels, and a StateFlow of that map.
 */
package co.cyranex.cyranex.services.activities.domain

import kotlinx.coroutines.flow.StateFlow

interface IActivitiesRepository {
    fun loadActivitiesMetadata()
    fun reloadActivitiesMetadata()
    suspend fun getActivitiesAndStatesMetadata(): Map<String, ActivityAndStateMetadata>
    suspend fun getActivityLabelsMetadata(): List<ActivityLabel>
    val activitiesAndStateMetadataFlow: StateFlow<Map<String, ActivityAndStateMetadata>>
}
