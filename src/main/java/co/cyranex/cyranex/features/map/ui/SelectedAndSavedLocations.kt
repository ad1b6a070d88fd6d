/*
 * Pairs the selected location with the saved locations, flagging whether it is saved and whether a
 * map click chose it.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor

data class SelectedAndSavedLocations(
    val selectedLocation: Location,
    val savedLocations: List<LocationDescriptor>,
    val isSelectedSaved: Boolean,
    val isSelectedFromMapClick: Boolean
)
