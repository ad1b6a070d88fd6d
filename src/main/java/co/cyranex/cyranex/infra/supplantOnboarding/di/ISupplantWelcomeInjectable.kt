/*
 * Supplies dependency injection for the supplant welcome screen. Implementers resolve dependencies
 * through the app-wide and onboarding components. They also get one module that builds
 * SupplantWelcomeViewModel, whose constructor argument is fetched with get() from those
 * components.
 */
package co.cyranex.cyranex.infra.supplantOnboarding.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboardingActivity.ui.OnboardingActivity
import co.cyranex.cyranex.infra.supplantOnboarding.ui.SupplantWelcomeViewModel
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface ISupplantWelcomeInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(
            CyraNexApp.appInjector,
            OnboardingActivity.onboardingInjector
        )

    /**
     * The getter builds a new module on each access rather than caching one.
     */
    override val modules: List<Module>
        get() = listOf(createSupplantWelcomeModule())

    private fun createSupplantWelcomeModule() = Module("SupplantWelcome") {
        viewModel { SupplantWelcomeViewModel(get())
        }
    }

}
