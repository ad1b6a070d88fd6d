/*
 * Supplies TomorrowsForecastAlertManagementViewModel through Katana by exposing one named module
 * plus the app-level injector as its dependency.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.tomorrowsForecast.di

import co.cyranex.cyranex.features.alerts.subFeatures.tomorrowsForecast.ui.TomorrowsForecastAlertManagementViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface ITomorrowsForecastAlertManagementInjectable : IInjectable {

	/**
	 * The module below binds only the view model, so the use cases requested by get() must come
	 * from the injector listed here.
	 */
	override val dependencyInjectors
		get() = listOf(CyraNexApp.appInjector)

	override val modules
		get() = listOf(createTomorrowsForecastAlertManagementModule())

	private fun createTomorrowsForecastAlertManagementModule() =
		Module("TomorrowsForecastAlertManagement") {
			viewModel {
				// The arguments are named, so their order can differ from the severe-weather
				// module without effect.
				TomorrowsForecastAlertManagementViewModel(
					savedLocationsUseCase = get(),
					userUseCase = get(),
					alertsSettingsUseCase = get(),
					alertsUseCase = get()
				)
			}
		}
}
