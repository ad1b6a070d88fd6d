/*
 * Builds an ActivitiesData snapshot for one location by requesting the timeline of every known
 * activity id, using the location's offset from GMT in minutes. The time zone and id list are
 * resolved on the calling coroutine, then the request is launched in the caller's scope and
 * awaited. Finally the result is stamped with the current system date.
 */
package co.cyranex.cyranex.services.activities.data

import co.cyranex.cyranex.services.activities.domain.ActivitiesData
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.timeZoneProvider.ITimeZoneProvider
import co.cyranex.cyranex.services.weather.data.activities.IActivitiesTimelineApi
import co.cyranex.cyranex.utils.extensions.minutesFromGmt
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.date.SystemDate
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.verbose
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ActivitiesDataFetcher(
    private val activitiesTimelineApi: IActivitiesTimelineApi,
    private val timeZoneProvider: ITimeZoneProvider,
    private val activitiesUseCase: Lazy<IActivitiesUseCase>
) : IActivitiesDataFetcher {
    override suspend fun fetchFor(
        location: Location,
        unitSystem: UnitSystem,
        scope: CoroutineScope
    ): ActivitiesData {
        LoggerFactory.get.verbose(
            "WeatherDataFetcher",
            "Fetching weather data for location: [$location]"
        )
        val zone = timeZoneProvider.getTimeZone(location)
        // The Lazy use case is created on first access here, not when the fetcher is built.
        val activityIds = activitiesUseCase.value.getAllActivitiesIds()
        val activitiesTimelineDeferred =
            scope.async {
                activitiesTimelineApi.getActivitiesTimeline(
                    location.coordinate,
                    zone.minutesFromGmt,
                    activityIds
                )
            }

        // Awaiting at once suspends until the request finishes and rethrows any failure from it to
        // the caller.
        val activities = activitiesTimelineDeferred.await().activities
        // A null activity list becomes empty, so callers never receive null.
        return ActivitiesData(
            activities ?: emptyList(),
            SystemDate.now()
        )
    }
}
