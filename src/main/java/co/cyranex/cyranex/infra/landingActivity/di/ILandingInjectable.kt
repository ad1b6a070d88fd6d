/*
 * Supplies the dependency injection setup for the landing screen. It uses the app-wide injector as
 * its only dependency and a single Katana module named "Landing" that binds LandingViewModel. The
 * view model is built from eight interfaces, each resolved with get. Any class that implements
 * this interface gets this setup without declaring it again.
 */
package co.cyranex.cyranex.infra.landingActivity.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.deepLink.IDeepLinkStepQueueBundleHandler
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.infra.landingActivity.ui.LandingViewModel
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.notifications.domain.INotificationHandler
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowUseCase
import co.cyranex.cyranex.services.pushNotifications.domain.IPushNotificationsUseCase
import co.cyranex.cyranex.utils.ISetSelectedLocationBundleHandler
import co.cyranex.hypmap.utils.IGeocoderManager
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface ILandingInjectable: IInjectable {

    override val dependencyInjectors: List<Component>
        get() {
            // The Landing module declares no binding other than the view model. Each get<T>()
            // below must therefore find T in the app injector.
            return listOf(CyraNexApp.appInjector)
        }

    override val modules: List<Module>
        get() {
            // The getter calls createLandingModule on every access, so each read builds a new
            // Module instance.
            return listOf(createLandingModule())
        }

    private fun createLandingModule(): Module {

        return Module("Landing") {
            viewModel {
                // The arguments are passed by position, so their order must match the parameter
                // order of LandingViewModel's constructor. If two parameters shared a type and
                // were swapped, the code would still compile while passing the wrong objects.
                LandingViewModel(
                    get<IOnboardingFlowUseCase>(),
                    get<ISelectedLocationUseCase>(),
                    get<ISavedLocationsUseCase>(),
                    get<INotificationHandler>(),
                    get<ISetSelectedLocationBundleHandler>(),
                    get<IDeepLinkStepQueueBundleHandler>(),
                    get<IGeocoderManager>(),
                    get<IPushNotificationsUseCase>(),
                )
            }
        }
    }
}
