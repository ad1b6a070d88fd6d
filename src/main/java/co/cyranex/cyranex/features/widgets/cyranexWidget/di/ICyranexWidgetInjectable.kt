/*
 * Gives widget code a Katana setup whose only parent component is CyraNexApp.appInjector, plus one
 * extra module.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module

interface ICyranexWidgetInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    /**
     * This is a getter, so each read builds a new Module instance.
     */
    override val modules: List<Module>
        get() = listOf(createWidgetModule())

    /**
     * This module is empty, so implementers get only what CyraNexApp.appInjector provides.
     */
    private fun createWidgetModule() = Module("Widget") {
    }
}
