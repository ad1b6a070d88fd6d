/*
 * Registers a Katana module that builds OnboardingStepsViewModel, filling its five constructor
 * arguments with get() and listing CyraNexApp.appInjector as the dependency source.
 */
package co.cyranex.cyranex.infra.onboardingActivity.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboardingActivity.ui.OnboardingStepsViewModel
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IOnboardingStepsInjectable : IInjectable {
    override val dependencyInjectors get() = listOf(CyraNexApp.appInjector)
    /**
     * Every read of modules calls createNowModule, so each read builds a new Module instance.
     */
    override val modules get() = listOf(createNowModule())

    private fun createNowModule() =
        Module("OnboardingSteps") {
            viewModel {
                OnboardingStepsViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                )
            }
        }
}
