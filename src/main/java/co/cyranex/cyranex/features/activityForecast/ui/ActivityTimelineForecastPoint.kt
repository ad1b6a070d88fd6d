/*
 * Holds a forecast point with a date-time and a time zone as read-only properties, with no
 * behaviour.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.core.models.publicApi.HYPForecastPoint

import java.util.Date
import java.util.TimeZone

class ActivityTimelineForecastPoint(val dateTime: Date,
                                    val timeZone: TimeZone,
                                    val forecastPoint: HYPForecastPoint)
