/*
 * Builds each of the two device location descriptors at most once, on first access, so every
 * reader of get or getOneTime shares one instance.
 */
package co.cyranex.cyranex.services.devicelocation.data

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.weatherDataScopeProvider.IWeatherDataScopeProvider

class DeviceLocationDataDescriptorProvider(
    private val deviceLocationFetcher: IDeviceLocationFetcher,
    private val weatherDataScopeProvider: IWeatherDataScopeProvider,
    private val appScopeProvider: IAppScopeProvider
) {

    /**
     * The regular descriptor runs in the weather data scope.
     */
    val get by lazy {
        DeviceLocationDataDescriptor(deviceLocationFetcher, weatherDataScopeProvider)
    }

    /**
     * The one-time descriptor runs in the app-wide scope instead.
     */
    val getOneTime by lazy {
        OneTimeDeviceLocationDataDescriptor(deviceLocationFetcher, appScopeProvider)
    }
}
