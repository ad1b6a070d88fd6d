/*
 * Sets up injection for the calendar event details screen. Dependencies come from the app-wide
 * Katana component. A module registers a view model factory that builds
 * CalendarEventDetailsViewModel from three values resolved with get().
 */
package co.cyranex.cyranex.features.calendar.calendarDetails.di

import co.cyranex.cyranex.features.calendar.calendarDetails.ui.CalendarEventDetailsViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface ICalendarEventDetailsInjectable : IInjectable {

    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(
            createForecastModule()
        )

    /**
     * The getter for modules calls this on every read, so each access builds a new Module
     * instance.
     */
    private fun createForecastModule() = Module("CalendarEventDetails") {
        viewModel {
            CalendarEventDetailsViewModel(
                get(),
                get(),
                get()
            )
        }
    }
}
