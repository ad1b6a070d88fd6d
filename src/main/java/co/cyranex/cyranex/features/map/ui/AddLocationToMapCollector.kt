/*
 * Handles each weather state emitted for a newly chosen location and decides how the map fragment
 * shows it. Each emission becomes a UI model wrapped with its descriptor. If the fragment already
 * has an equal model, or the new state is loading while an earlier success exists, the existing
 * asset is just selected. Otherwise old entries for the descriptor are removed and the location is
 * added, using the constructor's selection flags.
 */
package co.cyranex.cyranex.features.map.ui

import android.content.Context

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData

import kotlinx.coroutines.flow.FlowCollector

internal class AddLocationToMapCollector(private val fragment: MapFragment,
                                         private val newLocationDescriptor: LocationDescriptor,
                                         private val selectedLocation: Location,
                                         private val isSelectedSaved: Boolean,
                                         private val selectedFromMapClick: Boolean
) : FlowCollector<StatefulData<LocationWeatherData>> {

    override suspend fun emit(value: StatefulData<LocationWeatherData>) {
        // The emission is dropped when the fragment has no context, so nothing touches the map
        // while it is detached.
        val context: Context = fragment.context ?: return
        val locationUIModel = fragment.viewModel.getMapLocationUIModelFor(value, context)
        val stateAndUIModel = LocationStateAndUIModel(newLocationDescriptor, value, locationUIModel)
        // Equality here compares only the class of the weather state, so a repeat of the same
        // state kind with the same UI model selects the existing asset.
        if (fragment.selectAssetForLocationIfSameUIModelExists(stateAndUIModel, selectedLocation)) return
        if (fragment.selectAssetForLocationIfCurrentStateIsLoadingAndPreviousSuccessExists(value, newLocationDescriptor, selectedLocation)) return
        fragment.removePreviousEntriesFromLocationToAssetMap(newLocationDescriptor, value, locationUIModel)
        fragment.addNewLocationToMap(stateAndUIModel, selectedLocation, isSelectedSaved, selectedFromMapClick)
    }
}
