/*
 * Predicate matching a location entry for the given descriptor whose weather state is a success,
 * so loading or failed entries yield false.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.statefulLiveData.core.StatefulData

class PreviousSuccessLocationMatcher(
    private val newLocationDescriptor: LocationDescriptor
) : (LocationStateAndUIModel) -> Boolean {

    override fun invoke(it: LocationStateAndUIModel): Boolean =
        it.locationDescriptor == newLocationDescriptor && it.locationWeatherState is StatefulData.Success
}
