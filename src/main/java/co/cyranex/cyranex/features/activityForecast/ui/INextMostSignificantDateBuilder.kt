/*
 * Contract where buildFor takes activity points and a most significant state, both nullable, plus
 * a coroutine scope to work in, and getNextMostSignificantDateFor suspends and may return null.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint

import java.util.Date

import kotlinx.coroutines.CoroutineScope

interface INextMostSignificantDateBuilder {
    fun buildFor(activityPoints: List<HYPActivityPoint>?, mostSignificantState: ActivityState?, usingScope: CoroutineScope)
    suspend fun getNextMostSignificantDateFor(date: Date): ActivityForecastGraphBarData?
}
