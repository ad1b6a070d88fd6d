/*
 * Supplies the web URL launcher use case for dependency injection; it needs nothing from the
 * ProviderDsl.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.webUrlLauncher.domain.IWebUrlLauncherUseCase
import co.cyranex.cyranex.services.webUrlLauncher.domain.WebUrlLauncherUseCase
import org.rewedigital.katana.dsl.ProviderDsl

internal object WebUrlLauncherUseCaseProvider : (ProviderDsl) -> IWebUrlLauncherUseCase {
    override fun invoke(dsl: ProviderDsl): IWebUrlLauncherUseCase {
        // A new instance is returned on every invoke.
        return WebUrlLauncherUseCase()
    }
}
