/*
 * Declares the dependency injection setup for the personalized onboarding interests screen.
 * Implementers resolve against the app-wide injector and the container's shared view model
 * injector. They get two modules: one providing the interests view model and the shared list
 * module.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.interests.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.di.PersonalizedOnboardingContainerSharedViewModelInjectorProvider
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.interests.ui.PersonalizedOnboardingInterestsViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.di.PersonalizedOnboardingListModule
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel

interface IPersonalizedOnboardingInterestsInjectable : IInjectable {

    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
            PersonalizedOnboardingContainerSharedViewModelInjectorProvider.get
        )

    /**
     * The getter runs on every read, so each read builds new module instances rather than reusing
     * earlier ones.
     */
    override val modules: List<Module>
        get() = listOf(
            createInterestsModule(),
            PersonalizedOnboardingListModule.create()
        )

    private fun createInterestsModule(): Module {

        return Module("PersonalizedOnboardingInterests") {

            viewModel {

                PersonalizedOnboardingInterestsViewModel()
            }

        }
    }
}
