/*
 * Gives the week offset of a forecast day from the current week, measured by the system clock.
 */
package co.cyranex.cyranex.views.weekendCard

import co.cyranex.cyranex.utils.weeksOffsetSince
import co.cyranex.core.date.SystemDate
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint

internal fun HYPDailyForecastPoint.getWeeksOffsetFromCurrentWeek(): Int {
    // A day with no observation time counts as the current week.
    val observationDate = observationTime.value ?: return 0
    val currentDate = SystemDate.now()
    return observationDate.weeksOffsetSince(currentDate)
}
