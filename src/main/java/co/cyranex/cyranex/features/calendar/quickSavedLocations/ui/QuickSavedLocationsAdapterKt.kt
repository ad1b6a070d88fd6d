/*
 * Holds one shared location descriptor that sets only the Search location type and leaves other
 * fields at their defaults.
 */
package co.cyranex.cyranex.features.calendar.quickSavedLocations.ui

import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationType

internal val SEARCH_LOCATION_DESCRIPTOR =
    LocationDescriptor(locationType = LocationType.Search)
