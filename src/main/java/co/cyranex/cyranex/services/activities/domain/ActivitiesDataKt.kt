/*
 * Finds the points of the first activity whose id matches, or returns null when none does.
 */
@file:JvmName("ActivitiesDataKt")

package co.cyranex.cyranex.services.activities.domain

import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint

fun ActivitiesData.getActivityPointsForId(activityId: String): Array<HYPActivityPoint>? =
    this.activities.firstOrNull { it.id == activityId }?.points
