/*
 * Global alert sorting delegates straight to sortSevereWeatherAlerts, sharing its severity order
 * and pass-through of non-Success states.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.statefulLiveData.core.StatefulData

suspend fun MapViewModel.getSortedGlobalSevereWeatherAlerts(
    severeWeatherAlerts: StatefulData<List<SevereWeatherAlert>>
): StatefulData<List<SevereWeatherAlert>> = sortSevereWeatherAlerts(severeWeatherAlerts)
