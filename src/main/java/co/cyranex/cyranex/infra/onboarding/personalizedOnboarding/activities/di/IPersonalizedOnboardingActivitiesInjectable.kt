/*
 * Supplies the dependency setup for the personalized onboarding activities screen: the components
 * it draws bindings from and the modules it adds. One of those modules builds the activities view
 * model, whose use case is looked up rather than created here.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.activities.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.activities.ui.PersonalizedOnboardingActivitiesViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.di.PersonalizedOnboardingContainerSharedViewModelInjectorProvider
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.di.PersonalizedOnboardingListModule
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IPersonalizedOnboardingActivitiesInjectable : IInjectable {
    /**
     * This is a getter with no backing field, so a new list is built on every read.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
            PersonalizedOnboardingContainerSharedViewModelInjectorProvider.get
        )

    override val modules: List<Module>
        get() = listOf(
            createActivitiesModule(),
            PersonalizedOnboardingListModule.create()
        )

    /**
     * The modules getter calls this on every read, so each read creates a fresh Module with this
     * name.
     */
    private fun createActivitiesModule() =
        Module("PersonalizedOnboardingActivities") {
            viewModel<PersonalizedOnboardingActivitiesViewModel> {
                // Nothing in this module binds the use case, so get() has to find it in the list
                // module or in one of the dependency components.
                PersonalizedOnboardingActivitiesViewModel(
                    activitiesUseCase = get(),
                )
            }
        }
}
