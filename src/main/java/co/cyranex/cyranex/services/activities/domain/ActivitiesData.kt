/*
 * Holds a location's fetched activity timelines and finds one activity's points by id.
 */
package co.cyranex.cyranex.services.activities.domain

import co.cyranex.cyranex.services.weather.data.activities.HYPActivity
import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint
import java.util.Date

/**
 * The activity timelines of one location, as fetched at requestDate.
 */
class ActivitiesData(
    internal val activities: List<HYPActivity>,
    val requestDate: Date
)

/**
 * Returns the points of the first activity with a matching id, or null if none matches.
 */
fun ActivitiesData.getActivityPointsForId(activityId: String): Array<HYPActivityPoint>? =
    activities
        .firstOrNull { it.id == activityId }
        ?.points
