/*
 * Source of the coroutine scope the global alerts descriptor runs its request in.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.data

import kotlinx.coroutines.CoroutineScope

interface IGlobalSevereWeatherAlertsScopeProvider {
    val scope: CoroutineScope
}
