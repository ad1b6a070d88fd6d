package co.cyranex.cyranex.services.activities.domain

import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint

/**
 * Returns null when no activity has this id; on duplicate ids the first match wins.
 */
fun ActivitiesData.getActivityPointsForId(activityId: String): Array<HYPActivityPoint>? =
    activities
        .firstOrNull { it.id == activityId }
        ?.points
