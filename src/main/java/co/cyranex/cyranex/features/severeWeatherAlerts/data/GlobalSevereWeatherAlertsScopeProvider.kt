/*
 * Supplies the singleton GlobalSevereWeatherAlertsScope as the scope for global alert loading.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.data

import kotlinx.coroutines.CoroutineScope

class GlobalSevereWeatherAlertsScopeProvider: IGlobalSevereWeatherAlertsScopeProvider {
    override val scope: CoroutineScope by lazy { GlobalSevereWeatherAlertsScope }
}
