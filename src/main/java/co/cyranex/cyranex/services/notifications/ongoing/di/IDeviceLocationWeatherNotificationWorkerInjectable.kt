/*
 * Supplies dependency wiring for the weather notification worker: everything is resolved from the
 * app-wide injector, and no modules are added.
 */
package co.cyranex.cyranex.services.notifications.ongoing.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module

interface IDeviceLocationWeatherNotificationWorkerInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = emptyList()
}
