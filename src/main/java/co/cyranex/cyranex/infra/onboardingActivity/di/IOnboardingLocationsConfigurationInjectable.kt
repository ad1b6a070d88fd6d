/*
 * Sets up Katana dependency injection for the onboarding locations configuration screen. Its one
 * module builds OnboardingLocationsConfigurationViewModel against both the app component and the
 * onboarding activity's component.
 */
package co.cyranex.cyranex.infra.onboardingActivity.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboardingActivity.ui.OnboardingActivity
import co.cyranex.cyranex.infra.onboardingActivity.ui.OnboardingLocationsConfigurationViewModel
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IOnboardingLocationsConfigurationInjectable : IInjectable {
    /**
     * OnboardingActivity.onboardingInjector is read every time this getter runs, so the list holds
     * whatever that property refers to at that moment.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector, OnboardingActivity.onboardingInjector)

    override val modules: List<Module>
        get() = listOf(
            createOnboardingLocationsConfigurationModule()
        )

    private fun createOnboardingLocationsConfigurationModule() = Module("OnboardingLocationsConfiguration") {
        // The single get() resolves the constructor argument by type, from either of the two
        // dependency components listed above.
        viewModel { OnboardingLocationsConfigurationViewModel(get()) }
    }
}
