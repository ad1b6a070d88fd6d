/*
 * Suspend contract for fetching severe weather alerts, either worldwide or for one coordinate,
 * used by both data descriptors' requests.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.data

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.core.common.Coordinate

interface ISevereWeatherAlertsApi {
    suspend fun getGlobalSevereWeatherAlerts(): List<SevereWeatherAlert>
    suspend fun getSevereWeatherAlertsFor(coordinate: Coordinate): List<SevereWeatherAlert>
}
