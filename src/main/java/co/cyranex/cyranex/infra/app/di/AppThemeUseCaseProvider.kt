/*
 * Supplies the app theme use case, wired to the theme repository resolved from the given
 * ProviderDsl; the object holds no state, so one instance can serve every call.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.appTheme.domain.AppThemeUseCase
import co.cyranex.cyranex.services.appTheme.domain.IAppThemeRepository
import co.cyranex.cyranex.services.appTheme.domain.IAppThemeUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object AppThemeUseCaseProvider : (ProviderDsl) -> IAppThemeUseCase {
    override fun invoke(singleton: ProviderDsl): IAppThemeUseCase = AppThemeUseCase(
        singleton.get<IAppThemeRepository>()
    )
}
