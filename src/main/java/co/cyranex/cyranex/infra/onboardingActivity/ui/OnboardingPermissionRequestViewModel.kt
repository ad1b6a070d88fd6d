/*
 * Lets the permission step trigger a device location refresh through the injected use case once
 * location access is granted.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase

class OnboardingPermissionRequestViewModel(
    private val deviceLocationUseCase: IDeviceLocationUseCase
) : ViewModel() {

    fun refreshDeviceLocation() {
        deviceLocationUseCase.refreshDeviceLocation()
    }
}
