/*
 * Registers a Katana module that supplies PersonalizedOnboardingListViewModel through its
 * viewModel binding, built with no constructor arguments.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.di

import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListViewModel
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel

object PersonalizedOnboardingListModule{

    fun create() = Module("PersonalizedOnboardingList") {
        viewModel { PersonalizedOnboardingListViewModel() }
    }
}
