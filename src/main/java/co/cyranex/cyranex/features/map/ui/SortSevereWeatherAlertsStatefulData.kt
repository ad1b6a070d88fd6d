/*
 * Sorts alerts by ascending severity on the default dispatcher; any state other than Success is
 * returned untouched.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.withContext

suspend fun MapViewModel.sortSevereWeatherAlerts(
    statefulData: StatefulData<List<SevereWeatherAlert>>
): StatefulData<List<SevereWeatherAlert>> = withContext(defaultDispatcher) {
    if (statefulData !is StatefulData.Success) return@withContext statefulData
    // sortedBy is stable, so alerts of equal severity keep their incoming order in the new list.
    val sortedData = statefulData.data.sortedBy { it.severity }
    StatefulData.Success(sortedData)
}
