/*
 * Contract for making the next most significant date label from the state, that date if any,
 * whether it lies in the forecast, and the current date.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.services.activities.domain.ActivityState

import java.util.Date

interface INextMostSignificantDateLabelBuilder {
    fun build(mostSignificantState: ActivityState,
              nextMostSignificantTime: Date?,
              isNextMostSignificantTimeInAvailableForecast: Boolean,
              currentDate: Date,
              isCurrentDateToday: Boolean): NextMostSignificantDateLabel
}
