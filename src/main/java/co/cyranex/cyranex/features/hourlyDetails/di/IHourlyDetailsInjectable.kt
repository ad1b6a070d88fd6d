/*
 * Supplies the Katana dependency setup for the hourly details screen to whatever implements it.
 * The parent components are the app injector and the interstitial ad injector provider, and one
 * module registers HourlyDetailsViewModel. Both values are getters, so each read builds a new list
 * and a new Module.
 */
package co.cyranex.cyranex.features.hourlyDetails.di

import co.cyranex.cyranex.features.hourlyDetails.ui.HourlyDetailsViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.ads.di.MainActivityInterstitialAdInjectorProvider
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IHourlyDetailsInjectable: IInjectable {

    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
            MainActivityInterstitialAdInjectorProvider.get)

    override val modules: List<Module> get() = listOf(createHourlyDetailsModule())

    private fun createHourlyDetailsModule(): Module =
        Module("HourlyDetails") {
            // Each of the four constructor arguments is resolved by type, from the listed parent
            // components or this module.
            viewModel { HourlyDetailsViewModel(
                get(), get(), get(), get()
            ) }
        }
}
