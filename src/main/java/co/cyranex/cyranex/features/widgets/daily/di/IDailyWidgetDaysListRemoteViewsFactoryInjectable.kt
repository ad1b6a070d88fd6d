/*
 * Supplies dependencies to the daily widget's day-list RemoteViews factory through the app-wide
 * injector and one module of its own.
 */
package co.cyranex.cyranex.features.widgets.daily.di

import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module

interface IDailyWidgetDaysListRemoteViewsFactoryInjectable : IInjectable {

    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(
            createDailyWidgetDaysListRemoteViewsFactoryModule(),
        )

    /**
     * The module is named but declares no bindings.
     */
    private fun createDailyWidgetDaysListRemoteViewsFactoryModule(): Module =
        Module("DailyWidgetDaysListRemoteViewsFactory") {
        }
}
