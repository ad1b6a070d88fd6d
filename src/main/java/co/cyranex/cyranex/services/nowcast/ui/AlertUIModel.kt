/*
 * Builds the nowcast alert shown to the user from a list of timeline points, or returns null when
 * there is nothing to report. create groups the points by precipitation type, treats the first
 * group as current conditions and the second as what follows, and picks one of four outcomes:
 * precipitation that won't stop in the window, precipitation that starts, precipitation that
 * stops, or one type turning into another. For every outcome, the alert time is how far ahead the
 * first group's last point lies. The message is a spanned string with the type names in bold,
 * built by the two private formatters.
 */
package co.cyranex.cyranex.services.nowcast.ui

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.locations.domain.groupByPrecipitationType
import co.cyranex.cyranex.utils.extensions.minutesToHourMinuteString
import co.cyranex.core.common.PrecipitationForecastPoint
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.minutesIntervalSinceNow
import co.cyranex.core.extensions.roundToNearestMultiplier
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import java.util.Date

/**
 * weatherCodeImage is a drawable resource id, or 0 when the chosen group has no points;
 * maxAlertTimeMinutes is never below 5.
 */
data class AlertUIModel(
        @DrawableRes val weatherCodeImage: Int,
        val precipitationType: PrecipitationType,
        val alertCondition: AlertCondition,
        val maxAlertTimeMinutes: Int,
        val message: CharSequence
) {

    companion object {

        fun create(timelinePoints: List<HYPTimelinePoint>?, resources: Resources): AlertUIModel? {

            if (timelinePoints == null || timelinePoints.isEmpty()) {
                return null
            }

            val differentPrecipitationTimelinePoints: List<PrecipitationForecastPoint> = timelinePoints.groupByPrecipitationType()
            if (differentPrecipitationTimelinePoints.isEmpty()) {
                return null
            }

            // A single dry group means no precipitation anywhere in the list, so there is no
            // alert.
            if (differentPrecipitationTimelinePoints.size == 1 && differentPrecipitationTimelinePoints[0].precipitationType == PrecipitationType.None) {
                return null
            }

            val currentPrecipitationPoint = differentPrecipitationTimelinePoints[0]
            val currentWeatherCodeImage = currentPrecipitationPoint.timelinePoints.firstOrNull()?.weatherCodeImage ?: 0
            // This is the number of minutes from now to the last point of the current group, or to
            // now if that point has no time. It is rounded by roundToNearestMultiplier(5) and then
            // raised to at least 5, so any count at or below 0 still reports 5 minutes. When the
            // current group is dry, this marks the end of the dry group, just before the following
            // type begins.
            val maxAlertTimeMinutes = currentPrecipitationPoint.timelinePoints.getFurthestTimeIntoTheFuture().minutesIntervalSinceNow().toInt().roundToNearestMultiplier(5).coerceAtLeast(5)
            val hourAndMinutesTextRepresentation = maxAlertTimeMinutes.minutesToHourMinuteString(resources)

            // Only one group remains here and it is not dry, so precipitation lasts past the last
            // point: the alert is Stops with the won't-stop-during message.
            if (differentPrecipitationTimelinePoints.size == 1) {
                return AlertUIModel(
                        weatherCodeImage = currentWeatherCodeImage,
                        precipitationType = currentPrecipitationPoint.precipitationType,
                        alertCondition = AlertCondition.Stops,
                        maxAlertTimeMinutes = maxAlertTimeMinutes,
                        message = formatEventMessage(
                                type = currentPrecipitationPoint.precipitationType,
                                hourMinuteString = hourAndMinutesTextRepresentation,
                                messageResource = R.string.precipitationtimer_wontstopduring,
                                resources = resources
                        )
                )
            }

            // From here on there are at least two groups. Only the first two are read, and any
            // later groups are ignored.
            val followingPrecipitationPoint = differentPrecipitationTimelinePoints[1]
            val followingWeatherCodeImage = followingPrecipitationPoint.timelinePoints.firstOrNull()?.weatherCodeImage ?: 0

            // When it is dry now and wet next, the alert takes the following group's icon and type
            // and uses the will-start message.
            if (currentPrecipitationPoint.precipitationType == PrecipitationType.None) {
                return AlertUIModel(
                        weatherCodeImage = followingWeatherCodeImage,
                        precipitationType = followingPrecipitationPoint.precipitationType,
                        alertCondition = AlertCondition.Starts,
                        maxAlertTimeMinutes = maxAlertTimeMinutes,
                        message = formatEventMessage(
                                type = followingPrecipitationPoint.precipitationType,
                                hourMinuteString = hourAndMinutesTextRepresentation,
                                messageResource = R.string.precipitationtimer_willstartinabout,
                                resources = resources
                        )
                )
            }

            // When it is wet now and dry next, the current type will stop.
            if (followingPrecipitationPoint.precipitationType == PrecipitationType.None) {
                return AlertUIModel(
                        weatherCodeImage = currentWeatherCodeImage,
                        precipitationType = currentPrecipitationPoint.precipitationType,
                        alertCondition = AlertCondition.Stops,
                        maxAlertTimeMinutes = maxAlertTimeMinutes,
                        message = formatEventMessage(
                                type = currentPrecipitationPoint.precipitationType,
                                hourMinuteString = hourAndMinutesTextRepresentation,
                                messageResource = R.string.precipitationtimer_willstopinabout,
                                resources = resources
                        )
                )
            }

            // Both groups precipitate here. The condition is Starts, the icon and type are the
            // current ones, and the message names both types.
            return AlertUIModel(
                    weatherCodeImage = currentWeatherCodeImage,
                    precipitationType = currentPrecipitationPoint.precipitationType,
                    alertCondition = AlertCondition.Starts,
                    maxAlertTimeMinutes = maxAlertTimeMinutes,
                    message = formatTurningIntoMessage(
                            fromType = currentPrecipitationPoint.precipitationType,
                            toType = followingPrecipitationPoint.precipitationType,
                            hourMinuteString = hourAndMinutesTextRepresentation,
                            resources = resources
                    )
            )
        }

        @SuppressLint("ResourceType")
        private fun formatTurningIntoMessage(fromType: PrecipitationType,
                                             toType: PrecipitationType,
                                             hourMinuteString: String,
                                             resources: Resources): CharSequence {
            // Produces the from-name in bold, the will-turn-into string, the to-name in bold, the
            // in-about string and then the hour-minute text, each separated by one space.
            return buildSpannedString {
                bold {
                    append(resources.getString(fromType.displayNameResource))
                }
                append(" ")
                append(resources.getString(R.string.precipitationtimer_willturninto))
                append(" ")
                bold {
                    append(resources.getString(toType.displayNameResource))
                }
                append(" ")
                append(resources.getString(R.string.precipitationtimer_inabout))
                append(" ")
                append(hourMinuteString)
            }
        }

        @SuppressLint("ResourceType")
        private fun formatEventMessage(type: PrecipitationType,
                                       hourMinuteString: String,
                                       @StringRes messageResource: Int,
                                       resources: Resources): CharSequence {
            // Produces the type name in bold, the given message string and then the hour-minute
            // text, separated by single spaces.
            return buildSpannedString {
                bold {
                    append(resources.getString(type.displayNameResource))
                }
                append(" ")
                append(resources.getString(messageResource))
                append(" ")
                append(hourMinuteString)
            }
        }

        /**
         * A list with no points, or one whose last point has no observation time, falls back to
         * the current system time, which leads to the 5-minute minimum above.
         */
        private fun List<HYPTimelinePoint>.getFurthestTimeIntoTheFuture(): Date {
            return lastOrNull()?.observationTime?.value ?: SystemDate.now()
        }
    }
}
