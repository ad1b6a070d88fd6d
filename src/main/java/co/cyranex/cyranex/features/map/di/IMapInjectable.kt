/*
 * Supplies the map feature's Katana dependency graph to whatever implements this interface. Shared
 * services such as the location, alert, ad and user use cases come from the app-wide injector
 * component. The map module itself binds the map view model, the timeline playback use case and
 * its overlay tile batch manager, the legend mapper, the info window matcher and the map bitmap
 * generator. Singleton bindings hand out one shared instance, while factory bindings build a new
 * one on every request.
 */
package co.cyranex.cyranex.features.map.di

import co.cyranex.cyranex.features.map.domain.IPlayTimelineUseCase
import co.cyranex.cyranex.features.map.domain.PlayTimelineUseCase
import co.cyranex.cyranex.features.map.ui.MapViewModel
import co.cyranex.cyranex.features.map.ui.infoWindow.IInfoWindow
import co.cyranex.cyranex.features.map.ui.infoWindow.IInfoWindowMatcher
import co.cyranex.cyranex.features.map.ui.infoWindow.InfoWindowMatcher
import co.cyranex.cyranex.features.map.ui.infoWindow.SelectedLocationInfoWindow
import co.cyranex.cyranex.features.map.ui.infoWindow.SevereWeatherAlertInfoWindow
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.features.storms.domain.IStormsUseCase
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.ads.domain.IAdServiceProvider
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.lightnings.domain.ILightningsUseCase
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.hypmap.google.GoogleMapAssetViewBitmapGeneratorFactory
import co.cyranex.hypmap.google.IGoogleMapAssetViewBitmapGenerator
import co.cyranex.hypmap.layers.IOverlayTileBatchManager
import co.cyranex.hypmap.layers.OverlayTileBatchManagerFactory
import co.cyranex.hypmap.legendView.ILegendItemMapper
import co.cyranex.hypmap.legendView.LegendItemMapper
import co.cyranex.hypmap.utils.IGeocoderManager
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.factory
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

interface IMapInjectable : IInjectable {

    /**
     * The app component is listed here so that `get` calls for types this module does not bind,
     * such as `ISelectedLocationUseCase`, resolve from it.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    /**
     * The getter calls `createMapModule` on each access, so every read returns a newly built
     * `Module`.
     */
    override val modules: List<Module>
        get() = listOf(createMapModule())

    private fun createMapModule() = Module("Map") {

        // The arguments are passed by position, so their order must follow the parameter order of
        // `MapViewModel`'s constructor.
        viewModel {
            MapViewModel(
                get<ISelectedLocationUseCase>(),
                get<ISevereWeatherAlertsUseCase>(),
                get<IPlayTimelineUseCase>(),
                get<IGeocoderManager>(),
                get<ISavedLocationsUseCase>(),
                get<IAdServiceProvider>(),
                get<IPremiumUseCase>(),
                get<ILightningsUseCase>(),
                get<IInfoWindowMatcher>(),
                get<IGoogleMapAssetViewBitmapGenerator>(),
                get<ILocationDataUseCase>(),
                get<IDeviceLocationUseCase>(),
                get<IUserUseCase>(),
                get<ILegendItemMapper>(),
                get<IStormsUseCase>(),
                get<IAppContextProvider>(),
                get<IConnectivityUseCase>()
            )
        }
        // As a singleton, every caller shares one `PlayTimelineUseCase`, and with it the single
        // `IOverlayTileBatchManager` bound below.
        singleton<IPlayTimelineUseCase> {
            PlayTimelineUseCase(
                get<IOverlayTileBatchManager>(),
                get<IAppContextProvider>()
            )
        }
        singleton<IOverlayTileBatchManager> {
            // The manager is built from the `appContext` of `IAppContextProvider`.
            OverlayTileBatchManagerFactory.get(get<IAppContextProvider>().appContext)
        }
        singleton<ILegendItemMapper> {
            LegendItemMapper()
        }
        // As a factory, each request builds a new matcher, which gets a new list from
        // `getInfoWindows`.
        factory<IInfoWindowMatcher> {
            InfoWindowMatcher(getInfoWindows())
        }
        factory<IGoogleMapAssetViewBitmapGenerator> {
            GoogleMapAssetViewBitmapGeneratorFactory.get()
        }
    }

    /**
     * Both entries are referenced without being constructed, so every list returned holds the same
     * two instances in this order.
     */
    private fun getInfoWindows(): List<IInfoWindow> = listOf(
        SevereWeatherAlertInfoWindow,
        SelectedLocationInfoWindow
    )

}
