package co.cyranex.cyranex.features.map.ui

import co.cyranex.core.common.Coordinate
import kotlinx.coroutines.withContext

/**
 * Gets the index of the southwest latitude in the severe weather alerts points,
 * or the index where it would be inserted if no point has that latitude.
 */
private suspend fun MapViewModel.getSouthLatIndex(
    severeWeatherAlertsPoints: List<Coordinate>,
    southwestLat: Double
): Int = withContext(defaultDispatcher) {
    // The points must be sorted by ascending latitude, or the result is undefined.
    val index =
        severeWeatherAlertsPoints.binarySearch(
            comparison = {
                when {
                    it.latitude > southwestLat -> {
                        1
                    }
                    it.latitude < southwestLat -> {
                        -1
                    }
                    else -> {
                        0
                    }
                }
            }
        )
    // A miss returns minus the insertion point minus one; latitudes 10, 20, 30 with 25 give -3,
    // mapped back to 2.
    return@withContext if (index >= 0) {
        index
    } else {
        -(index + 1)
    }
}
