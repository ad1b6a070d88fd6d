/*
 * Supplies the dependency injection setup for the onboarding activities screen. Dependencies
 * resolve from the app-wide injector and the onboarding activity's injector, and one module
 * registers OnboardingActivitiesViewModel as a view model.
 */
package co.cyranex.cyranex.infra.onboardingActivity.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboardingActivity.ui.OnboardingActivitiesViewModel
import co.cyranex.cyranex.infra.onboardingActivity.ui.OnboardingActivity

import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IOnboardingActivitiesInjectable : IInjectable {
    override fun getDependencyInjectors(): List<Component> = listOf(
        CyraNexApp.appInjector,
        OnboardingActivity.onboardingInjector
    )

    override fun getModules(): List<Module> = listOf(createOnboardingActivitiesModule())

    private fun createOnboardingActivitiesModule() = Module("OnboardingActivities") {
        viewModel {
            // Each get() resolves one constructor argument by type from the components listed
            // above, so those components must provide all four, and any constructor change needs a
            // matching change here.
            OnboardingActivitiesViewModel(
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
