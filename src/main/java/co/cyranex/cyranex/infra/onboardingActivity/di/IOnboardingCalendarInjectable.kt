/*
 * Supplies the dependency injection setup for the onboarding calendar screen. It draws on the
 * app-wide and onboarding activity injectors and registers OnboardingCalendarViewModel in one
 * module.
 */
package co.cyranex.cyranex.infra.onboardingActivity.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboardingActivity.ui.OnboardingActivity
import co.cyranex.cyranex.infra.onboardingActivity.ui.OnboardingCalendarViewModel

import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IOnboardingCalendarInjectable : IInjectable {
    override fun getDependencyInjectors(): List<Component> = listOf(
        CyraNexApp.appInjector,
        OnboardingActivity.onboardingInjector
    )

    override fun getModules(): List<Module> = listOf(createOnboardingCalendarModule())

    private fun createOnboardingCalendarModule() = Module("OnboardingCalendar") {
        viewModel {
            // The single argument is resolved by type from the listed components, which must
            // therefore provide it.
            OnboardingCalendarViewModel(get())
        }
    }
}
