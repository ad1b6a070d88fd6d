package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlertComparator
import co.cyranex.cyranex.utils.extensions.sortedWithDescending
import co.cyranex.core.common.Coordinate
import co.cyranex.hypmap.assets.getMiddlePoint
import kotlinx.coroutines.withContext

/**
 * Groups severe weather alerts by their middle point.
 *
 * @param severeWeatherAlerts The list of severe weather alerts.
 * @return A map where the keys are the middle points and the values are sorted lists of alerts.
 */
private suspend fun MapViewModel.getSevereWeatherAlertSortedGroups(severeWeatherAlerts: List<SevereWeatherAlert>): Map<Coordinate, List<SevereWeatherAlert>> = withContext(defaultDispatcher) {

    // Group severe weather alerts by their middle point into a map
    val groups = severeWeatherAlerts.groupBy { alert ->
        alert.areaCoordinates?.getMiddlePoint()
    }

    // Filter out groups where the middle point is null and construct a new map
    return@withContext groups
        .filter { (middlePoint, _) ->
            middlePoint != null
        }
        .mapKeys { (middlePoint, _) ->
            // Safe cast since we've filtered out null values
            middlePoint as Coordinate
        }
        .mapValues { (_, alerts) ->
            // Sort each list of alerts in descending order using SevereWeatherAlertComparator
            alerts.sortedWithDescending(SevereWeatherAlertComparator)
        }

}
