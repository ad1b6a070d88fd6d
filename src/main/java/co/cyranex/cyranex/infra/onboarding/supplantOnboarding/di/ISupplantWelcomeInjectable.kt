/*
 * Supplies the dependency setup for the supplant welcome screen. It resolves against the app-wide
 * component and the onboarding component, and adds one module that builds SupplantWelcomeViewModel
 * from an ISelectedLocationUseCase found in those components.
 */
package co.cyranex.cyranex.infra.onboarding.supplantOnboarding.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingActivity
import co.cyranex.cyranex.infra.onboarding.supplantOnboarding.ui.SupplantWelcomeViewModel
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface ISupplantWelcomeInjectable : IInjectable {
    /**
     * A new list is built on every access, reading whatever app and onboarding components exist at
     * that moment.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
            OnboardingActivity.onboardingInjector
        )

    override val modules: List<Module>
        get() = listOf(createSupplantWelcomeModule())

    private fun createSupplantWelcomeModule() = Module("SupplantWelcome") {
        viewModel {
            // The use case is not bound in this module, so one of the two dependency components
            // must provide it.
            SupplantWelcomeViewModel(get<ISelectedLocationUseCase>())
        }
    }
}
