/*
 * Gives an implementer a Katana module binding OnboardingCalendarViewModel, backed by the app-wide
 * and onboarding injectors, so the calendar screen can obtain its view model with one injected
 * constructor argument.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.OnboardingCalendarViewModel
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingActivity
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IOnboardingCalendarInjectable : IInjectable {
    override val dependencyInjectors get() = listOf(CyraNexApp.appInjector, OnboardingActivity.onboardingInjector)

    override val modules get() = listOf(createOnboardingCalendarModule())

    private fun createOnboardingCalendarModule() = Module("OnboardingCalendar") {
        // The single get() is resolved by type, so that argument's type must be bound in one of
        // the listed injectors.
        viewModel { OnboardingCalendarViewModel(get()) }
    }
}
