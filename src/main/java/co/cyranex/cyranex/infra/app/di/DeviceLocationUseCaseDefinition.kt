/*
 * Builds the device location use case from two dependencies resolved from the container right
 * away, plus a selected location use case that is resolved only when first needed.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.devicelocation.domain.DeviceLocationUseCase
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

object DeviceLocationUseCaseDefinition : (ProviderDsl) -> IDeviceLocationUseCase {
    override fun invoke(singleton: ProviderDsl): IDeviceLocationUseCase {
        return DeviceLocationUseCase(
            deviceLocationDataRepository = singleton.get(),
            selectedLocationUseCase = lazy(SelectedLocationUseCaseLookup(singleton)),
            locationsRepositoryProvider = singleton.get()
        )
    }
}
