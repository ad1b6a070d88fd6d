/*
 * Bundles a location descriptor with its weather state and map UI model, and defines the equality
 * used to tell whether a location's map display would change.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.core.extensions.isSameClassAs
import co.cyranex.statefulLiveData.core.StatefulData

import java.util.Objects

class LocationStateAndUIModel(val locationDescriptor: LocationDescriptor,
                              val locationWeatherState: StatefulData<LocationWeatherData>?,
                              val uiModel: MapLocationUIModel?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocationStateAndUIModel

        // Weather states are compared by class only, so two success states holding different data
        // are equal when the descriptor and UI model match.
        return locationDescriptor == other.locationDescriptor &&
               locationWeatherState.isSameClassAs(other.locationWeatherState) &&
               uiModel == other.uiModel
    }

    override fun hashCode(): Int {
        // The state's class is hashed instead of the state itself, which keeps hashCode consistent
        // with the class-only comparison in equals.
        return Objects.hash(locationDescriptor, locationWeatherState?.javaClass, uiModel)
    }

    override fun toString(): String {
        return "locationDescriptor=" + locationDescriptor +
               ", state=" + locationWeatherState?.let {
                   it::class.simpleName
               } +
               ", UIModel=" + uiModel
    }
}
