/*
 * Sets up dependency injection for the personalized onboarding health screen: implementers get the
 * components to depend on and the modules that provide the health view model and the shared list
 * bindings.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.health.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.di.PersonalizedOnboardingContainerSharedViewModelInjectorProvider
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.health.ui.PersonalizedOnboardingHealthViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.di.PersonalizedOnboardingListModule
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel

interface IPersonalizedOnboardingHealthInjectable : IInjectable{
    /**
     * Recomputed on every read; pairs the app-wide component with the one from the onboarding
     * container's shared view model provider.
     */
    override val dependencyInjectors: List<Component>
        get() {
            return listOf(CyraNexApp.appInjector,
                PersonalizedOnboardingContainerSharedViewModelInjectorProvider.get)
        }

    /**
     * Each read builds a new health Module alongside the shared list module.
     */
    override val modules: List<Module>
        get() {
            return listOf(
                createHealthModule(),
                PersonalizedOnboardingListModule.create()
            )
        }

    private fun createHealthModule(): Module {
        val module = Module("PersonalizedOnboardingHealth") {
            viewModel { PersonalizedOnboardingHealthViewModel() }
        }
        return module
    }
}
