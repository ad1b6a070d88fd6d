/*
 * Builds the dependency wiring for the precipitation alert screen. It names CyraNexApp.appInjector
 * as the dependency component and supplies two modules: the local one and NowcastModule. The local
 * module builds the ViewModel, and the ViewModel pulls in PlayTimelineUseCase, which in turn pulls
 * in the overlay tile batch manager.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.precipitation.di

import co.cyranex.cyranex.features.alerts.subFeatures.precipitation.ui.PrecipitationAlertViewModel
import co.cyranex.cyranex.features.map.domain.IPlayTimelineUseCase
import co.cyranex.cyranex.features.map.domain.PlayTimelineUseCase
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.nowcast.di.NowcastModule
import co.cyranex.hypmap.layers.IOverlayTileBatchManager
import co.cyranex.hypmap.layers.OverlayTileBatchManagerFactory
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

interface IPrecipitationAlertInjectable : IInjectable {

    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    /**
     * Because this is a getter, each read calls createPrecipitationAlertModule() again and returns
     * a fresh Module instance.
     */
    override val modules: List<Module>
        get() = listOf(
            createPrecipitationAlertModule(),
            NowcastModule.create()
        )


    private fun createPrecipitationAlertModule(): Module =
        Module("PrecipitationAlert") {
            // Of the six constructor arguments, only playTimelineUseCase is bound in this module.
            // The rest must resolve from NowcastModule or appInjector.
            viewModel {
                PrecipitationAlertViewModel(
                    locationDataUseCase = get(),
                    contextProvider = get(),
                    premiumUseCase = get(),
                    playTimelineUseCase = get(),
                    nowcastGraphViewDataSetBuilder = get(),
                    alertUIModelCreator = get()
                )
            }

            // Singleton scope means one PlayTimelineUseCase per component built from these
            // modules, reusing the single batch manager bound below.
            singleton<IPlayTimelineUseCase> {
                PlayTimelineUseCase(
                    overlayTileBatchManager = get(),
                    appContextProvider = get(),
                )
            }

            singleton<IOverlayTileBatchManager> {
                // The explicit type argument is needed because appContext is read from the result.
                // IAppContextProvider itself is not bound here.
                OverlayTileBatchManagerFactory.get(context = get<IAppContextProvider>().appContext)
            }
        }
}
