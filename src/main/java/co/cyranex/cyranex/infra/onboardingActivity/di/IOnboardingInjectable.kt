/*
 * Sets up Katana dependency injection for the onboarding screen. It has one module whose only
 * binding builds OnboardingViewModel, and that module resolves against the app-wide component
 * named in dependencyInjectors.
 */
package co.cyranex.cyranex.infra.onboardingActivity.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboardingActivity.OnboardingViewModel
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IOnboardingInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    /**
     * Being a getter, each read calls createOnboardingModule again and returns a newly built
     * Module instead of a shared one.
     */
    override val modules: List<Module>
        get() = listOf(
            createOnboardingModule()
        )

    /**
     * A private interface function with a body, so implementors cannot override it, and only the
     * modules getter calls it.
     */
    private fun createOnboardingModule() = Module("Onboarding") {
        // The nine get() calls resolve by type, so every OnboardingViewModel constructor parameter
        // needs a binding in CyraNexApp.appInjector.
        viewModel { OnboardingViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}
