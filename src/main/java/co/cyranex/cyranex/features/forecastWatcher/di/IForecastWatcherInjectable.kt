/*
 * Provides injection for the forecast watcher screen. It combines a Katana module that builds
 * ForecastWatcherViewModel with a scope provider module created from the implementing object, and
 * resolves the remaining dependencies from the app-wide injector.
 */
package co.cyranex.cyranex.features.forecastWatcher.di

import co.cyranex.cyranex.features.forecastWatcher.ui.ForecastWatcherViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.scopeProvider.IScopeProvider
import co.cyranex.cyranex.services.scopeProvider.di.ScopeProviderModule
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IForecastWatcherInjectable : IInjectable, IScopeProvider {
    override val modules
        get() = listOf(
            createForecastWatcherModule(),
            ScopeProviderModule.create(this)
        )

    override val dependencyInjectors get() = listOf(CyraNexApp.appInjector)

    private fun createForecastWatcherModule() = Module("ForecastWatcher") {
        viewModel {
            ForecastWatcherViewModel(
                forecastWatcherUseCase = get(),
                geocoderManager = get()
            )
        }
    }
}
