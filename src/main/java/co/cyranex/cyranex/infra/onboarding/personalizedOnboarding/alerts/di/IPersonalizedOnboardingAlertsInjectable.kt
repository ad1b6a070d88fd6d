/*
 * Sets up the dependencies for the personalized onboarding alerts view model: the parent
 * components it resolves from and the modules it installs. The alerts module builds the view model
 * from two use cases fetched with get. Each of those use cases must be bound by one of the listed
 * components or modules.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.alerts.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.alerts.ui.PersonalizedOnboardingAlertsViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.di.PersonalizedOnboardingContainerSharedViewModelInjectorProvider
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.IPersonalizedOnboardingUseCase
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.di.PersonalizedOnboardingListModule
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IPersonalizedOnboardingAlertsInjectable: IInjectable {
    /**
     * The app-wide injector comes first, followed by the injector shared with the personalized
     * onboarding container.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
            PersonalizedOnboardingContainerSharedViewModelInjectorProvider.get
        )

    override val modules: List<Module>
        get() = listOf(
            createAlertsModule(),
            PersonalizedOnboardingListModule.create()
        )

    private fun createAlertsModule(): Module {
        return Module("PersonalizedOnboardingAlerts") {
            viewModel {
                // Each get call resolves by type alone, so each use case interface needs its own
                // binding.
                PersonalizedOnboardingAlertsViewModel(
                    get<IPersonalizedOnboardingUseCase>(),
                    get<IUserUseCase>()
                )
            }
        }
    }
}
