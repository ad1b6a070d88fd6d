/*
 * Declares the Katana dependency setup for the daily details feature. Its parent components are
 * the app injector and the interstitial-ad component. Its own module binds DailyDetailsViewModel
 * and a singleton time-of-day calculator. Implementers inherit both lists from the interface
 * defaults, and IInjectable presumably combines them into a component.
 */
package co.cyranex.cyranex.features.dailyDetails.di

import co.cyranex.cyranex.features.dailyDetails.ui.DailyDetailsViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.ads.di.MainActivityInterstitialAdInjectorProvider
import co.cyranex.cyranex.views.timeOfDayView.ITimeOfDayCalculator
import co.cyranex.cyranex.views.timeOfDayView.TimeOfDayCalculator

import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

interface IDailyDetailsInjectable : IInjectable {
    /**
     * A getter, so each access builds a fresh list from the current values of both providers.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
            MainActivityInterstitialAdInjectorProvider.get
        )

    override val modules: List<Module>
        get() = listOf(createDailyDetailsModule())

    /**
     * Each call creates a new Module instance, because the modules getter invokes it on every
     * access.
     */
    private fun createDailyDetailsModule(): Module {
        return Module("DailyDetails") {
            viewModel<DailyDetailsViewModel> {
                // Each of the seven get() calls is resolved by the matching constructor
                // parameter's type, from this module or the dependency components.
                DailyDetailsViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }

            // Bound as a singleton, so one calculator is reused within the component built from
            // this module.
            singleton<ITimeOfDayCalculator> {
                TimeOfDayCalculator()
            }
        }
    }
}
