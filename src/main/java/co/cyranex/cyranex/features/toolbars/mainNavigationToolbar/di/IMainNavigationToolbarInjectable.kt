package co.cyranex.cyranex.features.toolbars.mainNavigationToolbar.di

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.features.toolbars.mainNavigationToolbar.ui.MainNavigationToolbarViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IMainNavigationToolbarInjectable: IInjectable {

	override val dependencyInjectors: List<Component> get() = listOf(
		CyraNexApp.appInjector
	)
	/**
	 * Getter, so every read of modules builds a new Module instance.
	 */
	override val modules get() = listOf(
		createMainNavigationToolbarModule()
	)

	private fun createMainNavigationToolbarModule() = Module("MainNavigationToolbar") {

		viewModel<MainNavigationToolbarViewModel> {
			// None of these use cases is bound in this module; all must resolve from
			// CyraNexApp.appInjector. The arguments are positional, so their order must match
			// the view model's constructor.
			MainNavigationToolbarViewModel(
				get<ISelectedLocationUseCase>(),
				get<ISavedLocationsUseCase>(),
				get<ISevereWeatherAlertsUseCase>(),
				get<IConnectivityUseCase>()
			)
		}
	}
}
