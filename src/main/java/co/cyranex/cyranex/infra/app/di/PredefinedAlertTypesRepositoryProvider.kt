/*
 * Builds PredefinedAlertTypesRepository from a single dependency, its API, and exposes it as
 * IPredefinedAlertTypesRepository.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.alertTypes.data.IPredefinedAlertTypesApi
import co.cyranex.cyranex.services.alertTypes.data.PredefinedAlertTypesRepository
import co.cyranex.cyranex.services.alertTypes.domain.IPredefinedAlertTypesRepository

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

/**
 * Implementing the function type lets this object be passed wherever Katana expects a provider
 * lambda that takes a ProviderDsl.
 */
internal object PredefinedAlertTypesRepositoryProvider :
    (ProviderDsl) -> IPredefinedAlertTypesRepository {

    override fun invoke(singleton: ProviderDsl): IPredefinedAlertTypesRepository =
        PredefinedAlertTypesRepository(
            predefinedAlertTypesApi = singleton.get<IPredefinedAlertTypesApi>()
        )
}
