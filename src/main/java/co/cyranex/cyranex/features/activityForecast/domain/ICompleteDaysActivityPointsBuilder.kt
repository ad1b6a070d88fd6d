/*
 * Contract for cutting an activity point array down to a list that ends on complete days.
 */
package co.cyranex.cyranex.features.activityForecast.domain

import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint

interface ICompleteDaysActivityPointsBuilder {
    suspend fun build(activityPoints: Array<HYPActivityPoint>): List<HYPActivityPoint>
}
