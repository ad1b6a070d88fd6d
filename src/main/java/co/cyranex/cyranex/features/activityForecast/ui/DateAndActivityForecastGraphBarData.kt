/*
 * Pairs a date with the first selected bar's data; defaults are evaluated per construction, giving
 * SystemDate.now() passed through convertToDateOnly, and no bar.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.convertToDateOnly

import java.util.Date

data class DateAndActivityForecastGraphBarData(val date: Date = SystemDate.now().convertToDateOnly(),
                                               val graphFirstSelectedBarData: ActivityForecastGraphBarData? = null)
