/*
 * Pairs an identifier string with its ordered list of activity points.
 */
package co.cyranex.cyranex.features.activityForecast.domain

import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint

data class ActivityData(val id: String, val points: List<HYPActivityPoint>)
