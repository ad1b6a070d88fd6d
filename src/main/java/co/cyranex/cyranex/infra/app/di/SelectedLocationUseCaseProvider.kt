/*
 * Constructs the selected location use case from a selected location data repository, the device
 * location use case and a locations repository provider, all fetched from the container.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.locations.data.LocationsRepositoryProvider
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationDataRepository
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.SelectedLocationUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object SelectedLocationUseCaseProvider : (ProviderDsl) -> ISelectedLocationUseCase {
    /**
     * The three arguments are passed by position, so their order must match the
     * SelectedLocationUseCase constructor. IDeviceLocationUseCase is requested eagerly here, while
     * DeviceLocationUseCase reaches this use case only through a lazy lookup.
     */
    override fun invoke(singleton: ProviderDsl): ISelectedLocationUseCase = SelectedLocationUseCase(
        singleton.get<ISelectedLocationDataRepository>(),
        singleton.get<IDeviceLocationUseCase>(),
        singleton.get<LocationsRepositoryProvider>()
    )
}
