/*
 * Holds the device location use case and passes one refresh request to it for the onboarding
 * permission screen.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase

class OnboardingPermissionRequestViewModel(
    private val deviceLocationUseCase: IDeviceLocationUseCase
) : ViewModel() {

    // -- Utility

    fun refreshDeviceLocation() {
        // Delegates the call directly and returns nothing.
        deviceLocationUseCase.refreshDeviceLocation()
    }
}
