/*
 * Wires the units settings screen into dependency injection: an implementer resolves dependencies
 * from the app-wide injector component and adds one module. That module builds
 * UnitsSettingsViewModel from three dependencies resolved with get().
 */
package co.cyranex.cyranex.features.unitsSettings.di

import co.cyranex.cyranex.features.unitsSettings.ui.UnitsSettingsViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IUnitsSettingsInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(createUnitsModule())

    private fun createUnitsModule() =
        Module("UnitsSettings") {

            viewModel {
                // Each get() fills one constructor argument, resolved from this module or the
                // listed app injector.
                UnitsSettingsViewModel(
                    get(),
                    get(),
                    get()
                )
            }
        }
}
