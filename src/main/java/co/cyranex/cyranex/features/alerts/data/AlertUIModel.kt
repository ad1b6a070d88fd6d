/*
 * Turns a location's precipitation timeline into the text and metadata of a single nowcast alert.
 * create groups the points into precipitation events with groupByPrecipitationType and looks only
 * at the first event and the one after it. From those two it decides whether precipitation will
 * start, stop, keep going or change type. The time shown is the minutes until the last point of
 * the first event, rounded and floored, and two private formatters build a spanned message with
 * bolded precipitation names from string resources. The constructor is private, so create is the
 * only way to get an instance, and it returns null when there is nothing to announce.
 */
package co.cyranex.cyranex.features.alerts.data

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.locations.domain.groupByPrecipitationType
import co.cyranex.cyranex.utils.extensions.minutesToHourMinuteString
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.minutesIntervalSinceNow
import co.cyranex.core.extensions.roundToNearestMultiplier
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import kotlin.math.max

/**
 * Step for rounding the alert time and also its lower bound, so an alert never shows fewer than
 * this many minutes.
 */
private const val MINUTES_ROUND_THRESHOLD = 5

/**
 * weatherCodeImage falls back to 0 when the chosen event has no points, and create only ever sets
 * alertCondition to Starts or Stops.
 */
class AlertUIModel private constructor(
    val weatherCodeImage: Int,
    val precipitationType: PrecipitationType,
    val alertCondition: AlertCondition,
    /** Minutes until the end of the first event, rounded to a multiple of MINUTES_ROUND_THRESHOLD */
    val maxAlertTimeMinutes : Int,
    val message: CharSequence
) {

    companion object {

        /**
         * Builds the bold type name, then the chosen message resource, then the duration, joined
         * by single spaces. The caller picks the resource that fits the start, stop or won't-stop
         * case.
         */
        private fun formatEventMessage(
            type: PrecipitationType,
            hourMinuteString: String,
            @StringRes messageResource: Int,
            resources: Resources
        ): CharSequence {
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
         * Used when one precipitation type is followed directly by another. Both type names are
         * bolded around the "will turn into" text, followed by the "in about" text and the
         * duration.
         */
        private fun formatTurningIntoMessage(
            fromType: PrecipitationType,
            toType: PrecipitationType,
            hourMinuteString: String,
            resources: Resources
        ): CharSequence {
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

        fun create(timelinePoints: List<HYPTimelinePoint>?, resources: Resources): AlertUIModel? {
            // A null or empty timeline yields no alert rather than an error.
            if (timelinePoints == null || timelinePoints.isEmpty()) return null
            val eventList = timelinePoints.groupByPrecipitationType()

            // No events, or a single event with no precipitation, means nothing changes within the
            // timeline, so no alert is produced.
            if (eventList.isNullOrEmpty() || (eventList.size == 1 && eventList[0].precipitationType == PrecipitationType.None)) return null

            // We are in alarm mode, the endTime is the latest end date of first precipation event.
            val alarmEvent = eventList[0]
            val weatherCodeImage = alarmEvent.timelinePoints.firstOrNull()?.weatherCodeImage
                ?: 0

            // Round to the nearest multiple of MINUTES_ROUND_THRESHOLD, never below it
            val maxAlertMinutes =
                max(MINUTES_ROUND_THRESHOLD, alarmEvent.timelinePoints.getFurthestTimeIntoTheFuture().minutesIntervalSinceNow().toInt().roundToNearestMultiplier(MINUTES_ROUND_THRESHOLD))
            // maxAlertMinutes above works like this: if the first event's last point is 23 minutes
            // away, it rounds to 25; 2 minutes rounds to 0 and is lifted to 5. In the Starts cases
            // the first event is the dry one, so its end approximates when precipitation begins.
            val hourMinuteString = maxAlertMinutes.minutesToHourMinuteString(resources)

            // A single wet event spans the whole timeline, so the message says it won't stop
            // during the computed time, tagged as Stops.
            if (eventList.size == 1) {
                // There is only one event, ie alarmEvent.precipitationType != PrecipitationType.None
                return AlertUIModel(
                    weatherCodeImage = weatherCodeImage,
                    precipitationType = alarmEvent.precipitationType,
                    alertCondition = AlertCondition.Stops,
                    maxAlertTimeMinutes = maxAlertMinutes,
                    message = formatEventMessage(
                        alarmEvent.precipitationType,
                        hourMinuteString,
                        R.string.precipitationtimer_wontstopduring,
                        resources = resources
                    )
                )
            }
            // Only the first two events are used; any later changes in the timeline are ignored.
            val transitionEvent = eventList[1]
            val toWeatherCodeImage = transitionEvent.timelinePoints.firstOrNull()?.weatherCodeImage
                ?: 0

            // Three cases remain. Dry then wet reports the coming type and its image as Starts.
            // Wet then dry reports the current type as Stops. Wet then a different wet type keeps
            // the current type and image, tagged Starts, with a turning-into message.
            return if (alarmEvent.precipitationType == PrecipitationType.None) {
                // (time, space) data begins as .none and transitions to some type of precipitation
                AlertUIModel(
                    weatherCodeImage = toWeatherCodeImage,
                    precipitationType = transitionEvent.precipitationType,
                    alertCondition = AlertCondition.Starts,
                    maxAlertTimeMinutes = maxAlertMinutes,
                    message = formatEventMessage(
                        transitionEvent.precipitationType,
                        hourMinuteString,
                        R.string.precipitationtimer_willstartinabout,
                        resources = resources
                    )
                )
            } else if (transitionEvent.precipitationType == PrecipitationType.None) {
                // (time, space) data begins as "rain" and related and transitions to .none
                AlertUIModel(
                    weatherCodeImage = weatherCodeImage,
                    precipitationType = alarmEvent.precipitationType,
                    alertCondition = AlertCondition.Stops,
                    maxAlertTimeMinutes = maxAlertMinutes,
                    message = formatEventMessage(
                        alarmEvent.precipitationType,
                        hourMinuteString,
                        R.string.precipitationtimer_willstopinabout,
                        resources = resources
                    )
                )
            } else AlertUIModel(
                    weatherCodeImage = weatherCodeImage,
                    precipitationType = alarmEvent.precipitationType,
                    alertCondition = AlertCondition.Starts,
                    maxAlertTimeMinutes = maxAlertMinutes,
                    message = formatTurningIntoMessage(
                        alarmEvent.precipitationType,
                        transitionEvent.precipitationType,
                        hourMinuteString,
                        resources = resources
                    )
                )
        }

        /**
         * Takes the last point rather than searching for the latest time, so it relies on the
         * points being in time order. With no points or no observation time it returns now, which
         * gives 0 minutes and therefore the 5-minute floor.
         */
        private fun List<HYPTimelinePoint>.getFurthestTimeIntoTheFuture() = lastOrNull()?.observationTime?.value ?: SystemDate.now()
    }
}
