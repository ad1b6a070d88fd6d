/*
 * Provides AppThemeViewModel through a Katana module, with its theme use case and app scope
 * provider expected from the app-level injector.
 */
package co.cyranex.cyranex.features.appTheme.di

import co.cyranex.cyranex.features.appTheme.ui.AppThemeViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IAppThemeInjectable : IInjectable {

	override val dependencyInjectors
		get() = listOf(CyraNexApp.appInjector)

	override val modules
		get() = listOf(createAppThemeModule())

	private fun createAppThemeModule() =
		Module("AppTheme") {
			// Uses Katana's AndroidX viewModel binding rather than a plain factory, so the
			// instance is created as a ViewModel.
			viewModel {
				AppThemeViewModel(
					appThemeUseCase = get(),
					appScopeProvider = get()
				)
			}
		}
}
