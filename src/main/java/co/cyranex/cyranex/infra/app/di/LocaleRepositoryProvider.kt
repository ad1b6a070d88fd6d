/*
 * Builds the locale repository on top of the app's data persistor, which is the only dependency it
 * resolves from the Katana context, and returns it as ILocaleRepository.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.locale.data.ILocaleRepository
import co.cyranex.cyranex.services.locale.data.LocaleRepository
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object LocaleRepositoryProvider : (ProviderDsl) -> ILocaleRepository {
    override fun invoke(ctx: ProviderDsl): ILocaleRepository = LocaleRepository(
        ctx.get<ICyranexDataPersistor>()
    )
}
