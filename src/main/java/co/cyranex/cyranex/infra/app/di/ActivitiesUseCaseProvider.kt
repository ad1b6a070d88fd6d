/*
 * Builds the activities use case from six collaborators looked up by type in the given ProviderDsl
 * and passed positionally to the ActivitiesUseCase constructor. As an object of function type, it
 * serves as a reusable provider that keeps no state of its own.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.activities.domain.ActivitiesUseCase
import co.cyranex.cyranex.services.activities.domain.IActivitiesRepository
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object ActivitiesUseCaseProvider : (ProviderDsl) -> IActivitiesUseCase {
    /**
     * Each get call resolves one dependency by its type argument, and their order must match the
     * constructor's parameter order.
     */
    override fun invoke(singleton: ProviderDsl): IActivitiesUseCase = ActivitiesUseCase(
        singleton.get<IActivitiesRepository>(),
        singleton.get<ISavedLocationsUseCase>(),
        singleton.get<ILocationDataUseCase>(),
        singleton.get<IAppScopeProvider>(),
        singleton.get<IUserUseCase>(),
        singleton.get<IDeviceLocationUseCase>()
    )
}
