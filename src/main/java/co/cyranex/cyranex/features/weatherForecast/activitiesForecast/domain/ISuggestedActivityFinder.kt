/*
 * Contract for a suspending lookup of one activity ID to suggest at a given time, given activities
 * data and registered IDs; null means no suggestion.
 */
package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.domain

import co.cyranex.cyranex.services.activities.domain.ActivitiesData
import java.util.Date

interface ISuggestedActivityFinder {
    suspend fun find(
        activitiesData: ActivitiesData,
        registeredActivitiesIds: Set<String>,
        forTime: Date
    ): String?
}
