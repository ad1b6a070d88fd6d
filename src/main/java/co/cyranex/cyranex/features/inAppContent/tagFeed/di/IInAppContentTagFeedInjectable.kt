/*
 * Supplies the dependency wiring for the tag feed screen. The app-wide injector is its parent
 * component, and a single module registers how the screen's view model is built.
 */
package co.cyranex.cyranex.features.inAppContent.tagFeed.di

import co.cyranex.cyranex.features.inAppContent.tagFeed.ui.InAppContentTagFeedViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get

interface IInAppContentTagFeedInjectable : IInjectable {

    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    override val modules: List<Module>
        get() = listOf(createInAppContentTagFeedModule())

    private fun createInAppContentTagFeedModule(): Module = Module(name = "InAppContentTagFeed") {
        // Neither use case is declared in this module, so get() must resolve both from the parent
        // app injector.
        viewModel {
            InAppContentTagFeedViewModel(
                inAppContentUseCase = get(),
                premiumUseCase = get()
            )
        }
    }
}
