/*
 * Supplies the dependency wiring for the personal feed screen: an implementer inherits one Katana
 * module that builds PersonalFeedViewModel and names the app-level injector as the source of every
 * dependency that module asks for.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.di

import co.cyranex.cyranex.features.alerts.subFeatures.personaFeed.ui.PersonalFeedViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.hypmap.utils.IGeocoderManager
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IPersonalFeedInjectable: IInjectable {

    /**
     * Every get<> in this module is looked up through CyraNexApp.appInjector, so those use cases
     * and managers must be bound there.
     */
    override val dependencyInjectors get() = listOf(CyraNexApp.appInjector)

    /**
     * The getter runs on every read, so each access returns a new list holding a newly built
     * Module.
     */
    override val modules
        get() = listOf(
            createPersonalFeedModule()
        )

    private fun createPersonalFeedModule() = Module("PersonalFeed") {
        viewModel {
            // Each get is resolved by its interface type, and the arguments are passed in the
            // order PersonalFeedViewModel's constructor declares them.
            PersonalFeedViewModel(
                get<IPersonalFeedUseCase>(),
                get<IUserUseCase>(),
                get<IAlertsSettingsUseCase>(),
                get<ISavedLocationsUseCase>(),
                get<IGeocoderManager>(),
                get<IAppScopeProvider>()
            )
        }
    }
}
