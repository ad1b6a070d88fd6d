/*
 * Supplies the Katana module and parent components for the personalized onboarding container
 * screen. modules gives a module that builds the container view model and a steps provider, and
 * dependencyInjectors lists the components its get() calls can also resolve from: the app
 * injector, the shared view model component and the onboarding activity injector.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingActivity
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.IPersonalizedOnboardingStepsProvider
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingContainerViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingStepsProvider
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.factory
import org.rewedigital.katana.dsl.get

interface IPersonalizedOnboardingContainerInjectable : IInjectable {
    override val modules: List<Module>
        get() = listOf(createContainerModule())

    /**
     * The shared component is the lazily built one from
     * PersonalizedOnboardingContainerSharedViewModelInjectorProvider, so every implementer reuses
     * the same instance.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
            PersonalizedOnboardingContainerSharedViewModelInjectorProvider.get,
            OnboardingActivity.onboardingInjector,
        )

    /**
     * A new Module is built on each read of modules.
     */
    private fun createContainerModule(): Module {
        return Module("PersonalizedOnboardingContainer") {
            // All four constructor arguments are resolved with get(), so each type must be bound
            // here or in one of the components in dependencyInjectors.
            viewModel {
                PersonalizedOnboardingContainerViewModel(
                    personalizedOnboardingStepsProvider = get(),
                    activitiesUseCase = get(),
                    userUseCase = get(),
                    personalizedOnboardingUseCase = get(),
                )
            }

            // factory gives a fresh PersonalizedOnboardingStepsProvider on every request, bound to
            // its interface so the view model's get() finds it.
            factory<IPersonalizedOnboardingStepsProvider> {
                PersonalizedOnboardingStepsProvider()
            }
        }
    }
}
