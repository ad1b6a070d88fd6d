/*
 * Builds the Katana module that binds the app's general provider interfaces to their concrete
 * classes and hands the same Module back on every later call. ICyraNexAppInjectable lists it
 * together with the other app modules, and each unnamed get() argument here is looked up by the
 * parameter type the constructor expects. So changing a constructor parameter's type changes which
 * binding is requested. Every binding except the irrigation UI model provider is a singleton, so
 * one instance is shared by all who inject that interface.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.search.domain.SearchAppShortcutsProvider
import co.cyranex.cyranex.features.severeWeatherAlerts.data.GlobalSevereWeatherAlertsScopeProvider
import co.cyranex.cyranex.features.severeWeatherAlerts.data.IGlobalSevereWeatherAlertsScopeProvider
import co.cyranex.cyranex.features.storms.data.GlobalStormsScopeProvider
import co.cyranex.cyranex.features.storms.data.IGlobalStormsScopeProvider
import co.cyranex.cyranex.infra.app.AppStateProvider
import co.cyranex.cyranex.infra.app.IAppStateProvider
import co.cyranex.cyranex.infra.appShortcuts.IAppShortcutsProvider
import co.cyranex.cyranex.infra.deepLink.IDeepLinkStepQueueBundleHandler
import co.cyranex.cyranex.services.activitiesDataScopeProvider.ActivitiesDataScopeProvider
import co.cyranex.cyranex.services.activitiesDataScopeProvider.IActivitiesDataScopeProvider
import co.cyranex.cyranex.services.ads.domain.AdServiceProvider
import co.cyranex.cyranex.services.ads.domain.IAdServiceProvider
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.devicelocation.domain.DeviceLocationProvider
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationProvider
import co.cyranex.cyranex.services.frequentLocations.domain.FrequentLocationsAppShortcutsProvider
import co.cyranex.cyranex.services.lightnings.data.GlobalLightningsScopeProvider
import co.cyranex.cyranex.services.lightnings.data.IGlobalLightningsScopeProvider
import co.cyranex.cyranex.services.locations.data.IInitialSelectedLocationProvider
import co.cyranex.cyranex.services.locations.data.InitialSelectedLocationProvider
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.purchases.data.IPurchasesRepositoryProvider
import co.cyranex.cyranex.services.purchases.data.PurchasesRepositoryProvider
import co.cyranex.cyranex.services.timeZoneProvider.ITimeZoneProvider
import co.cyranex.cyranex.services.timeZoneProvider.TimeZoneProvider
import co.cyranex.cyranex.services.user.data.UserIdProvider
import co.cyranex.cyranex.services.user.domain.IUserIdProvider
import co.cyranex.cyranex.services.weatherDataScopeProvider.IWeatherDataScopeProvider
import co.cyranex.cyranex.services.weatherDataScopeProvider.WeatherDataScopeProvider
import co.cyranex.cyranex.views.irrigationView.IIrrigationUIModelProvider
import co.cyranex.cyranex.views.irrigationView.IrrigationUIModelProvider

import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.factory
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

object GeneralProvidersModule {
    /**
     * Stays null until the first get() call runs create(), and afterwards always holds that built
     * module.
     */
    private var module: Module? = null

    /**
     * Builds the module on the first call and returns the cached object on every later call. This
     * matters because ICyraNexAppInjectable.modules rebuilds its list each time it is read, yet
     * still gets the same Module instance from here.
     */
    fun get(): Module {
        if (module == null) {
            module = create()
        }

        return module!!
    }

    private fun create() = Module(name = "GeneralProviders") {
        singleton<ITimeZoneProvider> {
            // The saved-locations use case is wrapped in lazy. It is looked up only when
            // TimeZoneProvider first reads it, not while this singleton is being constructed.
            TimeZoneProvider(
                get(),
                get(),
                lazy { get<ISavedLocationsUseCase>() }
            )
        }

        // All four constructor arguments are resolved purely by type, so their order must match
        // the constructor's parameter order and types.
        singleton<IInitialSelectedLocationProvider> {
            InitialSelectedLocationProvider(
                get(),
                get(),
                get(),
                get()
            )
        }

        singleton<IDeviceLocationProvider> {
            // Hands DeviceLocationProvider the application context read from IAppContextProvider,
            // not the provider object itself.
            DeviceLocationProvider(get<IAppContextProvider>().appContext)
        }

        singleton<IWeatherDataScopeProvider> {
            WeatherDataScopeProvider()
        }

        singleton<IActivitiesDataScopeProvider> {
            ActivitiesDataScopeProvider()
        }

        singleton<IUserIdProvider> {
            UserIdProvider(
                get(),
                get()
            )
        }

        singleton<IAppStateProvider> {
            AppStateProvider()
        }

        singleton<IPurchasesRepositoryProvider> {
            PurchasesRepositoryProvider(
                get(),
                get(),
                get(),
                get(),
            )
        }

        singleton<IGlobalSevereWeatherAlertsScopeProvider> {
            GlobalSevereWeatherAlertsScopeProvider()
        }

        singleton<IGlobalLightningsScopeProvider> {
            GlobalLightningsScopeProvider()
        }

        singleton<IAdServiceProvider> {
            AdServiceProvider(
                get<IPremiumUseCase>(),
            )
        }

        // The whole list is one singleton. Every consumer of List<IAppShortcutsProvider> gets the
        // same two instances, frequent locations first and search second. A new shortcut source
        // must be appended here to be seen.
        singleton<List<IAppShortcutsProvider>> {
            listOf(
                FrequentLocationsAppShortcutsProvider(
                    get(),
                    get(),
                    get(),
                ),
                SearchAppShortcutsProvider(
                    get<IAppContextProvider>(),
                    get<IDeepLinkStepQueueBundleHandler>(),
                )
            )
        }

        // Unlike the other bindings in this module, this is a factory, so each injection
        // constructs a new IrrigationUIModelProvider.
        factory<IIrrigationUIModelProvider> {
            IrrigationUIModelProvider(
                get<IAppContextProvider>(),
            )
        }

        singleton<IGlobalStormsScopeProvider> {
            GlobalStormsScopeProvider()
        }
    }
}
