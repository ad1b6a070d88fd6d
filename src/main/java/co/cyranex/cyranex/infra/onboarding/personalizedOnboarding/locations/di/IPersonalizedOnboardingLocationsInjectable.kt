/*
 * Katana dependency setup for the personalized onboarding locations screen. An implementer gets
 * the app-wide component and the onboarding container's shared component as parents, plus a local
 * module that builds the locations ViewModel and the shared list module.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.locations.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.di.PersonalizedOnboardingContainerSharedViewModelInjectorProvider
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.locations.ui.PersonalizedOnboardingLocationsViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.di.PersonalizedOnboardingListModule

import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IPersonalizedOnboardingLocationsInjectable : IInjectable {

    /**
     * The getter builds a new list on every read, in the order shown.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
            PersonalizedOnboardingContainerSharedViewModelInjectorProvider.get
        )
    override val modules: List<Module>
        get() = listOf(
            createLocationsModule(),
            PersonalizedOnboardingListModule.create()
        )

    /**
     * A new module is created each time modules is read.
     */
    private fun createLocationsModule() = Module(name = "PersonalizedOnboardingLocations") {
        // Each of the four constructor arguments is resolved by type through get(), so each needs
        // a binding in the listed components or modules.
        viewModel { PersonalizedOnboardingLocationsViewModel(get(), get(), get(), get()) }
    }
}
