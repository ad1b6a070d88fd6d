/*
 * Lets any class that takes on this interface get a Katana module named
 * "PushNotificationsSettings" that builds the settings view model. The app-wide injector is the
 * listed dependency source.
 */
package co.cyranex.cyranex.features.pushNotificationsSettings.di

import co.cyranex.cyranex.features.pushNotificationsSettings.ui.PushNotificationsSettingsViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IPushNotificationsSettingslInjectable : IInjectable {
    override val dependencyInjectors get() = listOf(CyraNexApp.appInjector)

    /**
     * A new module is built each time this getter is read.
     */
    override val modules: List<Module> get() = listOf(createPushNotificationsSettingsModule())

    private fun createPushNotificationsSettingsModule() = Module("PushNotificationsSettings") {
        viewModel {
            PushNotificationsSettingsViewModel(
                notificationsUseCase = get(),
                userUseCase = get()
            )
        }
    }
}
