/*
 * Wraps a ProviderDsl in a no-argument function so an ISelectedLocationUseCase lookup can be
 * handed to lazy and run only when it is called.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

class SavedSelectedLocationUseCaseProvider(private val singleton: ProviderDsl) :
    () -> ISelectedLocationUseCase {
    override fun invoke(): ISelectedLocationUseCase {
        // Each call repeats the container lookup; when used through lazy, the first successful
        // result is kept.
        return singleton.get()
    }
}
