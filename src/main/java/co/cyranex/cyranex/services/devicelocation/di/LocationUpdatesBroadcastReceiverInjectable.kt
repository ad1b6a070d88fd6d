/*
 * Lets implementers resolve dependencies from the app-wide injector alone, contributing no modules
 * of their own.
 */
package co.cyranex.cyranex.services.devicelocation.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module

interface LocationUpdatesBroadcastReceiverInjectable : IInjectable {
    /**
     * A getter, so each read builds a fresh list holding whatever CyraNexApp.appInjector currently
     * is.
     */
    override val dependencyInjectors: List<Component> get() = listOf(CyraNexApp.appInjector)
    override val modules: List<Module> get() = emptyList()
}
