/*
 * Wires the locations configuration screen: implementers receive a Katana module whose only
 * binding is OnboardingLocationsConfigurationViewModel, with its dependency looked up through the
 * app-wide and onboarding injectors.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.OnboardingLocationsConfigurationViewModel
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingActivity
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IOnboardingLocationsConfigurationInjectable : IInjectable {
    override val dependencyInjectors get() = listOf(CyraNexApp.appInjector, OnboardingActivity.onboardingInjector)

    /**
     * This getter has no backing field, so every read builds a new list and a new Module through
     * createOnboardingLocationsConfigurationModule.
     */
    override val modules get() = listOf(createOnboardingLocationsConfigurationModule())

    private fun createOnboardingLocationsConfigurationModule() = Module("OnboardingLocationsConfiguration") {
        viewModel { OnboardingLocationsConfigurationViewModel(get()) }
    }
}
