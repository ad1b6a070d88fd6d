/*
 * Scans the points in order and returns the first whose observation time equals the given date
 * exactly, or null when none match.
 */
package co.cyranex.cyranex.features.activityForecast.domain

import co.cyranex.core.models.publicApi.HYPForecastPoint
import java.util.Date

suspend fun Array<HYPForecastPoint>.findForecastPointAt(date: Date): HYPForecastPoint? {
    for (i in this) {
        if (i.observationTime.value == date)
            return i
    }
    return null
}
