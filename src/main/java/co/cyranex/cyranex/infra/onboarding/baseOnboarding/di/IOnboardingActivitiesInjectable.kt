/*
 * Supplies the onboarding activities screen's dependency setup: an implementer inherits a Katana
 * module that binds OnboardingActivitiesViewModel, along with the app-wide and onboarding
 * injectors that the module's lookups rely on.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.OnboardingActivitiesViewModel
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingActivity
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IOnboardingActivitiesInjectable : IInjectable {
    override val dependencyInjectors get() = listOf(CyraNexApp.appInjector, OnboardingActivity.onboardingInjector)

    override val modules get() = listOf(createOnboardingActivitiesModule())

    /**
     * Each read of modules calls this function, so a new Module is built every time; the four
     * get() calls are resolved by type, so every constructor argument type needs a binding
     * available through the injectors listed above.
     */
    private fun createOnboardingActivitiesModule() = Module("OnboardingActivities") {
        viewModel {
            OnboardingActivitiesViewModel(
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
