/*
 * Wires the nowcast bottom sheet's dependencies with Katana: its view model receives a
 * timeline-playing use case, which in turn receives an overlay tile batch manager built from the
 * app context.
 */
package co.cyranex.cyranex.features.nowcast.nowcastModal.di

import co.cyranex.cyranex.features.map.domain.IPlayTimelineUseCase
import co.cyranex.cyranex.features.map.domain.PlayTimelineUseCase
import co.cyranex.cyranex.features.nowcast.nowcastModal.ui.NowcastBottomSheetViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.hypmap.layers.IOverlayTileBatchManager
import co.cyranex.hypmap.layers.OverlayTileBatchManagerFactory
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

interface INowcastBottomSheetInjectable : IInjectable {
    /**
     * The app-level injector supplies bindings this module does not declare, such as the app
     * context provider.
     */
    override val dependencyInjectors get() = listOf(CyraNexApp.appInjector)

    override val modules get() = listOf(
        createNowcastBottomSheetModule(),
    )

    /**
     * Each read of the modules getter calls this, so every access builds a new Module instance.
     */
    private fun createNowcastBottomSheetModule() = Module(name = "NowcastBottomSheet") {

        /**
         * ViewModels
         */
        viewModel {
            NowcastBottomSheetViewModel(playTimelineUseCase = get())
        }

        /**
         * Use Cases
         */
        singleton<IPlayTimelineUseCase> {
            PlayTimelineUseCase(
                overlayTileBatchManager = get(),
                appContextProvider = get(),
            )
        }

        /**
         * Models
         */

        singleton<IOverlayTileBatchManager> { OverlayTileBatchManagerFactory.get(get<IAppContextProvider>().appContext) }
    }
}
