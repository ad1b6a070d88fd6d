/*
 * Katana wiring for the no-locations prompt: the module provides its view model, whose one
 * constructor argument is resolved through the app-level injector.
 */
package co.cyranex.cyranex.features.noLocationsPrompt.di

import co.cyranex.cyranex.features.noLocationsPrompt.ui.NoLocationsPromptViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface INoLocationsPromptInjectable: IInjectable {

    override val dependencyInjectors get() =
        listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(createNoLocationsModule())

    /**
     * A new module is built on every read of modules.
     */
    private fun createNoLocationsModule() = Module("NoLocationsPrompt") {
        viewModel { NoLocationsPromptViewModel(get()) }
    }
}
