/*
 * Creates the locale use case, resolving its locale repository from the ProviderDsl given to
 * invoke, with no other inputs.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.locale.domain.ILocaleUseCase
import co.cyranex.cyranex.services.locale.domain.LocaleUseCase

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

object LocaleUseCaseDefinition : (ProviderDsl) -> ILocaleUseCase {
    override fun invoke(singleton: ProviderDsl): ILocaleUseCase {
        return LocaleUseCase(
            localeRepository = singleton.get()
        )
    }
}
