package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.core.common.Coordinate
import co.cyranex.hypmap.ViewPortBounds
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.withContext

/**
 * Finds and reports newly added severe weather alerts within the current viewport bounds.
 */
private suspend fun MapViewModel.findSevereWeatherAlertsInViewPort(
    viewPortBounds: ViewPortBounds?,
    isSevereWeatherAlertsOn: Boolean,
    severeWeatherAlertsStatefulData: StatefulData<List<SevereWeatherAlert>>
): Set<Coordinate> = withContext(defaultDispatcher) {

    // Potential severe weather alerts to include in the current viewport
    val newCoordinatesInViewPortWithSevereWeatherAlerts = mutableSetOf<Coordinate>()
    // All severe weather alerts currently within the viewport
    val coordinatesInViewPortWithSevereWeatherAlerts = mutableSetOf<Coordinate>()

    when {
        // Clearing here means every alert in view counts as new once bounds return or alerts are
        // turned back on.
        viewPortBounds == null || !isSevereWeatherAlertsOn -> {
            // Clear all reported severe weather alerts in the current viewport
            reportedSevereWeatherAlertsInCurrentViewPort.clear()
            return@withContext emptySet()
        }
        // Loading or failed data also clears the set, so earlier alerts are reported again once
        // data succeeds.
        severeWeatherAlertsStatefulData !is StatefulData.Success<List<SevereWeatherAlert>> -> {
            // Clear all reported severe weather alerts in the current viewport
            reportedSevereWeatherAlertsInCurrentViewPort.clear()
            return@withContext emptySet()
        }
        else -> {
            // The helper gets only the two latitudes, so longitude is checked below by
            // isContainedInBounds.
            getPotentialSevereWeatherAlertsInViewPort(
                severeWeatherAlertsStatefulData.data,
                viewPortBounds.southwest.latitude,
                viewPortBounds.northeast.latitude
            ).forEach { coordinate ->

                val isWithinViewPort =
                    isContainedInBounds(coordinate, viewPortBounds.southwest, viewPortBounds.northeast)

                val alreadyExistsInCurrentViewPort =
                    reportedSevereWeatherAlertsInCurrentViewPort.contains(coordinate)

                if (isWithinViewPort) {
                    coordinatesInViewPortWithSevereWeatherAlerts.add(coordinate)
                }

                // Only coordinates missing from the last report are returned, so an alert that
                // stays in view is not reported twice in a row.
                if (isWithinViewPort && !alreadyExistsInCurrentViewPort) {
                    newCoordinatesInViewPortWithSevereWeatherAlerts.add(coordinate)
                }

            }
            // Replace the reported viewport coordinates with all coordinates currently in view
            reportedSevereWeatherAlertsInCurrentViewPort.clearAndAddAll(coordinatesInViewPortWithSevereWeatherAlerts)
            return@withContext newCoordinatesInViewPortWithSevereWeatherAlerts
        }

    }
}
