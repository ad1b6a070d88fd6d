/*
 * Provides the permission request screen with a Katana module binding
 * OnboardingPermissionRequestViewModel, which takes one injected constructor argument.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.OnboardingPermissionRequestViewModel
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IOnboardingPermissionRequestInjectable : IInjectable {
    /**
     * Unlike the other onboarding injectables, this one lists only the app-wide injector, so the
     * view model's argument has to be available from that injector alone.
     */
    override val dependencyInjectors get() = listOf(CyraNexApp.appInjector)

    override val modules get() = listOf(createOnboardingPermissionRequestModule())

    private fun createOnboardingPermissionRequestModule() = Module("OnboardingPermissionRequest") {
        viewModel { OnboardingPermissionRequestViewModel(get()) }
    }
}
