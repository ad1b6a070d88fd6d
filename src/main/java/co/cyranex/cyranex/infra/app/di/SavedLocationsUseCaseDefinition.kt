/*
 * Builds the saved locations use case from a locations repository provider and a location data use
 * case that are resolved right away, plus a selected location use case that is resolved on first
 * use.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.SavedLocationsUseCase

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

object SavedLocationsUseCaseDefinition : (ProviderDsl) -> ISavedLocationsUseCase {
    override fun invoke(singleton: ProviderDsl): ISavedLocationsUseCase {
        return SavedLocationsUseCase(
            locationsRepositoryProvider = singleton.get(),
            locationDataUseCase = singleton.get(),
            selectedLocationUseCase = lazy(SavedSelectedLocationUseCaseProvider(singleton))
        )
    }
}
