/*
 * Wires the calendar feature into Katana dependency injection, using the app-wide injector from
 * CyraNexApp as its only dependency component and one module named "Calendar" as its module list.
 * The module binds the calendar view model, the events repository and the events use case. The use
 * case is built from the repository bound in this same module, and the view model takes that use
 * case. The view model's sign-in, selected-location and saved-locations use cases are not bound
 * here, so they must resolve from the listed dependency component.
 */
package co.cyranex.cyranex.features.calendar.di

import co.cyranex.cyranex.features.calendar.data.CalendarEventsRepository
import co.cyranex.cyranex.features.calendar.data.ICalendarEventsRepository
import co.cyranex.cyranex.features.calendar.domain.CalendarEventsUseCase
import co.cyranex.cyranex.features.calendar.domain.ICalendarEventsUseCase
import co.cyranex.cyranex.features.calendar.ui.CalendarViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

interface ICalendarInjectable : IInjectable {

    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<org.rewedigital.katana.Module>
        get() = listOf(
            createCalendarModule()
        )

    /**
     * Called on every read of modules, so each read builds a new Module instance rather than
     * reusing one.
     */
    private fun createCalendarModule() = Module(
        name = "Calendar"
    ) {

        viewModel {
            CalendarViewModel(
                googleSingInUseCase = get(),
                selectedLocationUseCase = get(),
                calendarEventsUseCase = get(),
                savedLocationsUseCase = get()
            )
        }

        // Bound under the interface type, so any get() asking for ICalendarEventsRepository
        // receives this one shared instance.
        singleton<ICalendarEventsRepository> {
            CalendarEventsRepository(
                firebaseFunctionsManager = get(),
                dataPersistor = get(),
                appScopeProvider = get()
            )
        }

        singleton<ICalendarEventsUseCase> {
            CalendarEventsUseCase(
                calendarEventsRepository = get()
            )
        }

    }

}
