/*
 * Builds the list-row model for one activity at one time point. buildFor expands the activity's
 * points to complete days, then finds the point whose time equals timeOfActivity exactly and looks
 * up that point's state metadata. From these it derives an "until" label, the next time the most
 * significant state occurs, and whether that time falls inside the available forecast dates; the
 * label builder turns these into text. Any missing piece (points, metadata, matching point or
 * state) makes the result null. All work runs on the injected dispatcher, which defaults to
 * Dispatchers.Default.
 */
package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui

import androidx.annotation.StringRes
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.activityForecast.domain.ICompleteDaysActivityPointsBuilder
import co.cyranex.cyranex.features.activityForecast.domain.IWeatherBasedActivityForecastDatesBuilder
import co.cyranex.cyranex.features.activityForecast.ui.INextMostSignificantDateLabelBuilder
import co.cyranex.cyranex.services.activities.domain.ActivitiesData
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.activities.domain.getActivityPointsForId
import co.cyranex.cyranex.services.activities.domain.getStateColor
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.cyranex.views.activityListView.ActivityUIModel
import co.cyranex.core.color.changeOpacity
import co.cyranex.core.extensions.addDay
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * The opacity (0-1) of the icon background.
 */
private const val ACTIVITY_ICON_BACKGROUND_OPACITY = 0.1f

class ActivityUIModelBuilder(
    private val activitiesUseCase: IActivitiesUseCase,
    private val appContextProvider: IAppContextProvider,
    private val nextMostSignificantDateLabelBuilder: INextMostSignificantDateLabelBuilder,
    private val weatherBasedActivityForecastDatesBuilder: IWeatherBasedActivityForecastDatesBuilder,
    private val completeDaysActivityPointsBuilder: ICompleteDaysActivityPointsBuilder,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : IActivityUIModelBuilder {

    /**
     * A single missing lookup anywhere in the chain returns null instead of a partial model.
     */
    override suspend fun buildFor(
        activityId: String,
        timeOfActivity: Date,
        activitiesData: ActivitiesData,
        weatherDataFlow: Flow<StatefulData<LocationWeatherData>>,
        isSuggestedActivity: Boolean
    ): ActivityUIModel? =
        withContext(defaultDispatcher) {
            // All later lookups use this complete-days list, not the raw points.
            val activityPoints = getCompleteDaysActivityPoints(activityId, activitiesData)
                ?: return@withContext null
            val activityAndStateMetaData = activitiesUseCase.getActivityAndStateMetaData(activityId)
                ?: return@withContext null
            // Needs a point whose Date equals timeOfActivity exactly; a time between points yields
            // null.
            val activityPoint = activityPoints.find { it.time == timeOfActivity }
                ?: return@withContext null
            val stateMetaData = activityAndStateMetaData.statesMetadata[activityPoint.stateId]
                ?: return@withContext null
            // Text describing how long the current state lasts, or "" when no end is found.
            val stateTime = getStateTime(activityPoint, activityPoints, timeOfActivity)
            val mostSignificantStateId = activityAndStateMetaData.mostSignificantStateId
                ?: return@withContext null
            val mostSignificantState =
                activityAndStateMetaData.statesMetadata[mostSignificantStateId]
                    ?: return@withContext null
            // Null when the most significant state never starts later in the list.
            val mostSignificantStateTime = findNextMostSignificantTime(
                activityPoint,
                mostSignificantState.id,
                activityPoints
            )
            // The color comes from the current state's metadata and the app resources.
            val stateColor = stateMetaData.getStateColor(appContextProvider.appContext.resources)
            val isNextMostSignificantStateInForecast = isNextMostSignificantTimeInAvailableForecast(
                mostSignificantStateTime,
                activityPoints,
                weatherDataFlow
            )
            // isCurrentDateToday is always passed as true here, with the activity's day as the
            // reference date.
            val mostSignificantStateTimeLabel = nextMostSignificantDateLabelBuilder.build(
                mostSignificantState,
                mostSignificantStateTime,
                isNextMostSignificantStateInForecast,
                timeOfActivity.convertToDateOnly(),
                isCurrentDateToday = true
            )
            // The icon background is the state color at 10% opacity.
            return@withContext ActivityUIModel(
                activityId = activityId,
                activityName = activityAndStateMetaData.activityName,
                activityIconUrl = activityAndStateMetaData.iconUrl,
                stateName = stateMetaData.name,
                stateTime = stateTime,
                activityIconColor = stateColor,
                activityIconBackgroundColor = stateColor.changeOpacity(0.1f),
                nextMostSignificantDateLabel = mostSignificantStateTimeLabel,
                isSuggestedActivity = isSuggestedActivity
            )
        }

    /**
     * Null when the activities data has no points for this ID.
     */
    private suspend fun getCompleteDaysActivityPoints(
        activityId: String,
        activitiesData: ActivitiesData
    ): List<HYPActivityPoint>? =
        withContext(defaultDispatcher) {
            return@withContext activitiesData.getActivityPointsForId(activityId)
                ?.let { completeDaysActivityPointsBuilder.build(it) }
        }

    /**
     * Walks the points in list order and treats that order as time order, skipping points before
     * the activity point. The first later-day point reached gives "until tomorrow, <formatted
     * start of the next day>". Otherwise the first same-day point with a different state gives
     * "until <its time>". Example: activity at 14:00 in state A, then 15:00 A, then 16:00 B, all
     * on the same day, gives "until 4:00 PM". The activity point itself is visited but cannot
     * trigger either case.
     */
    private suspend fun getStateTime(
        activityPoint: HYPActivityPoint,
        activityPoints: List<HYPActivityPoint>,
        timeOfActivity: Date
    ): String =
        withContext(defaultDispatcher) {
            val stateMetaDateOnly = timeOfActivity.convertToDateOnly()
            activityPoints.forEach {
                if (!it.time.before(activityPoint.time)) {
                    // The state lasts past the activity's day, so it holds until tomorrow.
                    if (it.time.convertToDateOnly() != stateMetaDateOnly) {
                        val dateTommorowStart = stateMetaDateOnly.addDay().convertToHourAndMinutesAMPM()
                        return@withContext "${getString(R.string.all_until)} ${getString(R.string.tomorrow)}, $dateTommorowStart"
                    }
                    // Same day: the state holds until the first point with a different state.
                    else {
                        if (it.stateId != activityPoint.stateId) {
                            return@withContext "${getString(R.string.all_until)} ${it.time.convertToHourAndMinutesAMPM()}"
                        }
                    }
                }
            }

            ""
        }

    /**
     * Returns false when there is no next time or no forecast dates. Otherwise it checks the time
     * against the closed range from the first to the last returned date, which assumes the dates
     * come in ascending order.
     */
    private suspend fun isNextMostSignificantTimeInAvailableForecast(
        mostSignificantStateTime: Date?,
        activityPoints: List<HYPActivityPoint>,
        weatherDataFlow: Flow<StatefulData<LocationWeatherData>>
    ): Boolean {
        if (mostSignificantStateTime == null)
            return false

        val availableForecastDaysDates =
            weatherBasedActivityForecastDatesBuilder.build(activityPoints, weatherDataFlow)
        if (availableForecastDaysDates.isEmpty())
            return false

        val rangeOfAvailableForecasts = availableForecastDaysDates.first()..availableForecastDaysDates.last()
        return rangeOfAvailableForecasts.contains(mostSignificantStateTime)
    }

    /**
     * Returns the first point at or after the activity point that is in the most significant state
     * and either starts a new run of that state or lies on another day. stateId tracks the
     * previous point's state. Example: with GOOD as most significant, the same-day points 10:00
     * GOOD (activity), 11:00 GOOD, 12:00 BAD and 13:00 GOOD give 13:00, because the ongoing
     * 10:00–11:00 run is skipped.
     */
    private suspend fun findNextMostSignificantTime(
        activityPoint: HYPActivityPoint,
        mostSignificantStateId: String,
        activityPoints: List<HYPActivityPoint>
    ): Date? =
        withContext(defaultDispatcher) {
            var stateId = activityPoint.stateId
            val activityDate = activityPoint.time.convertToDateOnly()
            activityPoints.forEach { point ->
                if (!point.time.before(activityPoint.time)) {
                    val pointDate = point.time
                    val pointStateId = point.stateId
                    if (pointStateId == mostSignificantStateId
                        && (pointStateId != stateId || activityDate != pointDate.convertToDateOnly())
                    )
                        return@withContext point.time

                    stateId = pointStateId
                }
            }
            return@withContext null
        }

    /**
     * Resolves strings against the application context.
     */
    private fun getString(@StringRes resId: Int): String = appContextProvider.appContext.getString(resId)
}
