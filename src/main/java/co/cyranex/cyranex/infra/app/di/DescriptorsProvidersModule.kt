/*
 * Builds a Katana dependency module that registers the data-descriptor providers for location
 * weather, activities, device location, and global and per-location severe weather alerts,
 * lightnings and storms, each as a singleton. Every constructor argument is supplied by get() from
 * other modules, which must be in the same component because this module declares none of them.
 * The module is built on the first call to get() and cached, so later callers receive the same
 * Module instance.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.severeWeatherAlerts.data.GlobalSevereWeatherAlertsDataDescriptorProvider
import co.cyranex.cyranex.features.severeWeatherAlerts.data.LocationSevereWeatherAlertsDataDescriptorProvider
import co.cyranex.cyranex.features.storms.data.GlobalStormsDataDescriptorProvider
import co.cyranex.cyranex.features.storms.data.LocationStormForecastDataDescriptorProvider
import co.cyranex.cyranex.services.activities.data.LocationActivitiesDataDescriptorProvider
import co.cyranex.cyranex.services.devicelocation.data.DeviceLocationDataDescriptorProvider
import co.cyranex.cyranex.services.lightnings.data.GlobalLightningsDataDescriptorProvider
import co.cyranex.cyranex.services.lightnings.data.LocationLightningsDataDescriptorProvider
import co.cyranex.cyranex.services.locations.data.LocationWeatherDataDescriptorProvider

import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

object DescriptorsProvidersModule {

    /**
     * Null until the first get() call, then holds the built module for reuse.
     */
    private var module: Module? = null

    fun get(): Module {
        // The local copy shadows the mutable property so the null check can smart-cast it to a
        // non-null Module.
        var module = module
        if (module != null) return module
        module = create()
        this.module = module
        return module
    }

    /**
     * Called only from get() when nothing is cached, so in normal use the "DescriptorsProviders"
     * module is built once.
     */
    private fun create(): Module {
        return Module("DescriptorsProviders") {
            // Each get() here is resolved by the declared parameter type from the component's
            // bindings.
            singleton {
                LocationWeatherDataDescriptorProvider(
                    weatherDataFetcher = get(),
                    weatherDataScopeProvider = get(),
                    weatherDataPersistenceDataCache = get(),
                    connectivityUseCase = get(),
                )
            }
            singleton {
                LocationActivitiesDataDescriptorProvider(
                    activitiesDataFetcher = get(),
                    activitiesDataScopeProvider = get(),
                )
            }
            singleton {
                DeviceLocationDataDescriptorProvider(
                    deviceLocationFetcher = get(),
                    weatherDataScopeProvider = get(),
                    appScopeProvider = get(),
                )
            }
            singleton {
                GlobalSevereWeatherAlertsDataDescriptorProvider(
                    globalSevereWeatherAlertsScopeProvider = get(),
                    severeWeatherAlertsApi = get(),
                )
            }
            singleton {
                GlobalLightningsDataDescriptorProvider(
                    globalLightningsScopeProvider = get(),
                    lightningsApi = get(),
                )
            }
            // The per-location alerts, lightnings and storm-forecast providers take only their
            // API, while the global ones also need a scope provider.
            singleton {
                LocationSevereWeatherAlertsDataDescriptorProvider(
                    severeWeatherAlertsApi = get(),
                )
            }
            singleton {
                LocationLightningsDataDescriptorProvider(
                    lightningsApi = get(),
                )
            }
            singleton {
                GlobalStormsDataDescriptorProvider(
                    globalStormsScopeProvider = get(),
                    stormsApi = get(),
                )
            }
            singleton {
                LocationStormForecastDataDescriptorProvider(
                    stormsApi = get(),
                )
            }
        }
    }
}
