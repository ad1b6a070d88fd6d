/*
 * Returns the coordinates of saved locations and the current location that fall inside the
 * viewport but were not returned for it before, working on the default dispatcher. The shared
 * reportedLocationsInCurrentViewPort set carries state between calls, so a location is reported
 * again only after it leaves the viewport and re-enters.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.core.common.Coordinate
import co.cyranex.hypmap.ViewPortBounds
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.withContext

/**
 * Finds and reports newly added locations within the current viewport bounds.
 */
private suspend fun MapViewModel.findLocationsInViewPort(
    viewPortBounds: ViewPortBounds?,
    currentLocationStatefulData: StatefulData<LocationWeatherData>,
    savedLocations: List<Location>
): Set<Coordinate> = withContext(defaultDispatcher) {
    // Missing bounds or a missing current location yields an empty set and leaves the reported set
    // untouched.
    val viewPortBounds = viewPortBounds ?: return@withContext setOf()
    val currentLocation = getLocationFrom(currentLocationStatefulData) ?: return@withContext setOf()

    val allLocations = mutableListOf<Location>().apply {
        addAll(savedLocations)
        add(currentLocation)
    }

    val viewPortCoordinates = mutableSetOf<Coordinate>()
    // Holds every in-view coordinate, whether already reported or not, and becomes the new
    // reported set.
    val inViewPortCoordinates = mutableSetOf<Coordinate>()

    allLocations.forEach { location ->

        val isWithinViewPort =
            isContainedInBounds(location.coordinate, viewPortBounds.southwest, viewPortBounds.northeast)

        val alreadyReportedInCurrentViewPort =
            reportedLocationsInCurrentViewPort.contains(location.coordinate)

        if (isWithinViewPort) {
            inViewPortCoordinates.add(location.coordinate)
        }
        // Example: with {A} reported and A and B in view, this returns {B} and stores {A, B}.
        if (isWithinViewPort && !alreadyReportedInCurrentViewPort) {
            viewPortCoordinates.add(location.coordinate)
        }

    }

    // Replace the reported viewport locations with all coordinates currently in the viewport
    reportedLocationsInCurrentViewPort.clearAndAddAll(inViewPortCoordinates)

    return@withContext viewPortCoordinates
}
