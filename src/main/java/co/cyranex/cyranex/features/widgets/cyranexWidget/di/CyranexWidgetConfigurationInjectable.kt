package co.cyranex.cyranex.features.widgets.cyranexWidget.di

import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.IWidgetDataUseCase
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.CyranexWidgetConfigurationViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

/**
 * Implementers get their dependencies through CyraNexApp.appInjector plus the configuration
 * module below.
 */
interface CyranexWidgetConfigurationInjectable : IInjectable {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(createCyranexWidgetConfigurationModule())

    private fun createCyranexWidgetConfigurationModule() = Module("CyranexWidgetConfiguration") {
        viewModel {
            // IWidgetDataUseCase is not bound in this module, so it has to be resolvable from
            // CyraNexApp.appInjector.
            CyranexWidgetConfigurationViewModel(get<IWidgetDataUseCase>())
        }
    }
}
