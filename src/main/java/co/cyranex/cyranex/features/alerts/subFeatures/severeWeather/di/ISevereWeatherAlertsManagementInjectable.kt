/*
 * Lets an implementing class obtain SevereWeatherAlertsManagementViewModel through Katana: it
 * builds a named module whose viewModel binding asks for four use cases, and lists the app-level
 * injector as its dependency.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.severeWeather.di

import co.cyranex.cyranex.features.alerts.subFeatures.severeWeather.ui.SevereWeatherAlertsManagementViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface ISevereWeatherAlertsManagementInjectable : IInjectable {

	override val dependencyInjectors
		get() = listOf(CyraNexApp.appInjector)

	/**
	 * A getter rather than a stored value, so every read builds a new Module instance.
	 */
	override val modules
		get() = listOf(createSevereWeatherAlertManagementModule())

	private fun createSevereWeatherAlertManagementModule() =
		Module("SevereWeatherAlertManagement") {
			viewModel {
				SevereWeatherAlertsManagementViewModel(
					savedLocationsUseCase = get(),
					userUseCase = get(),
					alertsUseCase = get(),
					alertsSettingsUseCase = get()
				)
			}
		}
}
