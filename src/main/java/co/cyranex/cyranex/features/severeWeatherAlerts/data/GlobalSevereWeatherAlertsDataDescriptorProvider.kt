/*
 * Creates one global alerts descriptor the first time `get` is read. Every later read of `get` on
 * this provider returns that same instance.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.data

class GlobalSevereWeatherAlertsDataDescriptorProvider(private val globalSevereWeatherAlertsScopeProvider: IGlobalSevereWeatherAlertsScopeProvider,
                                                      private val severeWeatherAlertsApi: ISevereWeatherAlertsApi) {

    val get: GlobalSevereWeatherAlertsDataDescriptor by lazy {
        GlobalSevereWeatherAlertsDataDescriptor(globalSevereWeatherAlertsScopeProvider, severeWeatherAlertsApi)
    }
}
