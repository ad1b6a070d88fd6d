/*
 * Supplies the dependency modules for CyraNex activities: an empty "CyraNexActivity" module with
 * the app-wide injector as its dependency, so injected values resolve from app-level bindings.
 */
package co.cyranex.cyranex.infra.cyranexActivity.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable

import org.rewedigital.katana.Component
import org.rewedigital.katana.Module

interface ICyraNexActivityInjectable : IInjectable {
    private fun createCyraNexActivityModule() = Module("CyraNexActivity") {
    }

    override val modules: List<Module>
        get() = listOf(createCyraNexActivityModule())

    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)
}
