package co.cyranex.cyranex.infra.onboardingActivity.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboardingActivity.ui.OnboardingPermissionRequestViewModel
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IOnboardingPermissionRequestInjectable : IInjectable {
    /**
     * Only the app component is a dependency here, so the single get() must be bound in
     * CyraNexApp.appInjector; onboarding-scoped bindings are not reachable.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(
            createOnboardingPermissionRequestModule()
        )

    private fun createOnboardingPermissionRequestModule() = Module("OnboardingPermissionRequest") {
        viewModel { OnboardingPermissionRequestViewModel(get()) }
    }
}
