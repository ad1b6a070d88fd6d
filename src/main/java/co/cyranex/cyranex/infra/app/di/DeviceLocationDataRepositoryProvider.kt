/*
 * Builds the device location data repository. It fetches a data store, a location provider, a data
 * descriptor provider and an app context provider from the Katana context by type, and passes them
 * to DeviceLocationDataRepository.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.devicelocation.data.DeviceLocationDataDescriptorProvider
import co.cyranex.cyranex.services.devicelocation.data.DeviceLocationDataRepository
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationDataRepository
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationProvider
import co.cyranex.datastore.IDataStore
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

/**
 * As an object implementing the function type, it can be passed anywhere a (ProviderDsl) ->
 * IDeviceLocationDataRepository is accepted.
 */
internal object DeviceLocationDataRepositoryProvider : (ProviderDsl) -> IDeviceLocationDataRepository {
    override fun invoke(ctx: ProviderDsl): IDeviceLocationDataRepository = DeviceLocationDataRepository(
        ctx.get<IDataStore>(),
        ctx.get<IDeviceLocationProvider>(),
        ctx.get<DeviceLocationDataDescriptorProvider>(),
        ctx.get<IAppContextProvider>()
    )
}
