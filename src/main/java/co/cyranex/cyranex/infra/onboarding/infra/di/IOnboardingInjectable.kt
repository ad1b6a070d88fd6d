/*
 * Supplies the onboarding screen's dependency wiring. A component built from this interface
 * depends on the app-wide injector and adds one module whose only binding constructs the
 * onboarding view model. The nine use cases passed to that view model are each resolved with
 * get(), so they must be bound somewhere in this component or in its app-injector dependency. The
 * implementing activity calls createInjector() in onCreate before it first reads its view model.
 */
package co.cyranex.cyranex.infra.onboarding.infra.di

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.onboarding.infra.ui.OnboardingViewModel
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.estimatedLocation.domain.IEstimatedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowUseCase
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IOnboardingInjectable : IInjectable {
    /**
     * The app injector is the only dependency listed; the module below binds none of the use
     * cases, so they come from there.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    /**
     * This is a getter rather than a stored value, so each read calls createOnboardingModule again
     * and builds a fresh Module.
     */
    override val modules: List<Module>
        get() = listOf(
            createOnboardingModule()
        )

    private fun createOnboardingModule() = Module("Onboarding") {
        // viewModel { } registers the factory through Katana's AndroidX ViewModel support, so the
        // instance goes through the ViewModel machinery and survives configuration changes instead
        // of being rebuilt on every lookup.
        viewModel {
            OnboardingViewModel(
                activitiesUseCase = get(),
                alertsSettingsUseCase = get(),
                userUseCase = get(),
                savedLocationsUseCase = get(),
                onboardingFlowUseCase = get(),
                selectedLocationUseCase = get(),
                severeWeatherAlertsUseCase = get(),
                deviceLocationUseCase = get(),
                estimatedLocationUseCase = get()
            )
        }
    }
}
