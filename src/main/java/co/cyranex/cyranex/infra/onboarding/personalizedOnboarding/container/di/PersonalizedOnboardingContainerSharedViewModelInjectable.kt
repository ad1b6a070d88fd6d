/*
 * Defines the Katana module for the shared onboarding container view model and the data chain
 * behind it. The chain runs API to repository to use case, each bound as a singleton to its
 * interface and fed by get(). The app injector is the only parent component, so the network
 * executor and app context provider must come from it.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.app.di.ApiModule
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingContainerSharedViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data.IPersonalizedOnboardingApi
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data.PersonalizedOnboardingApi
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data.PersonalizedOnboardingRepository
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.IPersonalizedOnboardingRepository
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.IPersonalizedOnboardingUseCase
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.PersonalizedOnboardingUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

/**
 * Object, so one instance for the whole process; its injector is built once through
 * PersonalizedOnboardingContainerSharedViewModelInjectorProvider.
 */
internal object PersonalizedOnboardingContainerSharedViewModelInjectable : IInjectable {

    override val modules: List<Module>
        get() = listOf(createPersonalizedOnboardingContainerSharedViewModelModule())

    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
        )

    private fun createPersonalizedOnboardingContainerSharedViewModelModule(): Module =
        Module("PersonalizedOnboardingContainerSharedViewModel") {
            // The shared view model takes no dependencies.
            viewModel {
                PersonalizedOnboardingContainerSharedViewModel()
            }

            // singleton keeps one API instance per injector built from this module. The weather
            // base path comes from ApiModule using this module scope, while the executor and
            // context provider come from the app injector.
            singleton<IPersonalizedOnboardingApi> {
                PersonalizedOnboardingApi(
                    authenticatedNetworkCallExecutor = get(),
                    weatherBasePath = ApiModule.getWeatherBasePath(this),
                    appContextProvider = get(),
                )
            }

            // Built on the API singleton above.
            singleton<IPersonalizedOnboardingRepository> {
                PersonalizedOnboardingRepository(
                    personalizedOnboardingApi = get(),
                )
            }

            // This use case is the one the alerts and container view models receive through their
            // get() calls.
            singleton<IPersonalizedOnboardingUseCase> {
                PersonalizedOnboardingUseCase(
                    personalizedOnboardingRepository = get(),
                )
            }
        }
}
