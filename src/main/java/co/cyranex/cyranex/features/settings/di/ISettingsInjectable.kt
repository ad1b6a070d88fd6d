/*
 * Supplies the Katana dependency setup for the settings screen. Implementers list parent
 * components as dependencyInjectors and contribute a "Settings" module that builds
 * SettingsViewModel from six dependencies resolved by type. A scope-provider module is built from
 * the implementing instance itself.
 */
package co.cyranex.cyranex.features.settings.di

import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.settings.ui.SettingsViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.ads.di.MainActivityInterstitialAdInjectorProvider
import co.cyranex.cyranex.services.ads.ui.ISessionInterstitialAdInvoker
import co.cyranex.cyranex.services.appTheme.domain.IAppThemeUseCase
import co.cyranex.cyranex.services.scopeProvider.IScopeProvider
import co.cyranex.cyranex.services.scopeProvider.di.ScopeProviderModule
import co.cyranex.cyranex.services.user.domain.IUserIdProvider
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.services.webUrlLauncher.domain.IWebUrlLauncherUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

/**
 * Settings inject interface
 */
interface ISettingsInjectable: IInjectable,
    IScopeProvider {

    /**
     * This is a getter, so the list of the app injector and the interstitial-ad component is
     * rebuilt on each read.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
            MainActivityInterstitialAdInjectorProvider.get,
        )

    private fun createSettingsModule(): Module {
        return Module("Settings") {
            viewModel {
                // Arguments are resolved by type, and their order must match SettingsViewModel's
                // constructor parameters.
                SettingsViewModel(
                    get<IPremiumUseCase>(),
                    get<IUserIdProvider>(),
                    get<IWebUrlLauncherUseCase>(),
                    get<IUserUseCase>(),
                    get<IAppThemeUseCase>(),
                    get<ISessionInterstitialAdInvoker>(),
                )
            }
        }
    }

    /**
     * Each read calls both factories again, producing new Module objects; ScopeProviderModule
     * receives this implementer.
     */
    override val modules: List<Module>
        get() = listOf(
            createSettingsModule(),
            ScopeProviderModule.create(this),
        )
}
