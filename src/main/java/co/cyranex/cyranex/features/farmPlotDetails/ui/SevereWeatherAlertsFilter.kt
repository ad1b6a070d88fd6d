package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert

private object SevereWeatherAlertsFilter : (Any?) -> List<SevereWeatherAlert>? {
    // Yields the list only when every element is a SevereWeatherAlert, otherwise null.
    override operator fun invoke(data: Any?): List<SevereWeatherAlert>? {
        // Null or non-list input yields null.
        val list = data as? List<*> ?: return null
        val filteredList = list.filterIsInstance(SevereWeatherAlert::class.java)
        return when {
            // One non-alert element rejects the whole list; an empty list passes as empty.
            filteredList.size == list.size -> filteredList
            else -> null
        }
    }
}
