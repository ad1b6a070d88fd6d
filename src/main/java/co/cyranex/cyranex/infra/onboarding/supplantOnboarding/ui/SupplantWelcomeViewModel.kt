/*
 * Exposes one call that forwards to the injected selected-location use case, passing a fixed text
 * argument.
 */
package co.cyranex.cyranex.infra.onboarding.supplantOnboarding.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase

class SupplantWelcomeViewModel(
    private val selectedLocationUseCase: ISelectedLocationUseCase,
) : ViewModel() {

    /**
     * Returns nothing, so callers only trigger the load here.
     */
    fun loadSelectedLocationData() {
        selectedLocationUseCase.loadData("weather for selected location for supplant welcome")
    }
}
