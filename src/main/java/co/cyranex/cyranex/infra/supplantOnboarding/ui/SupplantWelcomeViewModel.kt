/*
 * Asks the selected-location use case to load its data under the ReadFromCache policy. The view
 * model keeps no state of its own and returns nothing to the fragment.
 */
package co.cyranex.cyranex.infra.supplantOnboarding.ui

import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy

class SupplantWelcomeViewModel(private val selectedLocationUseCase: ISelectedLocationUseCase) : ViewModel() {


    // Public functions


    fun loadSelectedLocationData() {
        selectedLocationUseCase.loadData(ExistingDataReadPolicy.ReadFromCache)
    }
}
