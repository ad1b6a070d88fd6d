/*
 * Registers AlertsSettingsViewModel through Katana's androidx viewModel binding. The module is
 * built once on the first get() and then reused, as in the other app modules.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.alerts.subFeatures.common.AlertsSettingsViewModel

import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

object SharedViewModelsModule {
    private var module: Module? = null

    fun get(): Module {
        if (module == null) {
            module = create()
        }

        return module!!
    }

    private fun create() = Module(name = "SharedViewModels") {
        // Both constructor arguments are resolved by type from bindings in the other modules.
        viewModel {
            AlertsSettingsViewModel(
                get(),
                get()
            )
        }
    }
}
