package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import kotlinx.coroutines.coroutineScope

/**
 * Creates the severe weather event UI models for the given severe weather alerts.
 */
private suspend fun FarmPlotDetailsViewModel.createSevereWeatherEventUIModels(
    severeWeatherAlerts: List<SevereWeatherAlert>
): List<SevereWeatherEventUIModel> = coroutineScope {
    val severeWeatherEventUIModels = mutableListOf<SevereWeatherEventUIModel>()

    // Show up to 3 severe weather alerts, or 2 and group the rest to the 3rd item.
    severeWeatherAlerts
        .take(2)
        .forEach { severeWeatherAlert ->
            severeWeatherEventUIModels.add(toSevereWeatherEventUIModel(severeWeatherAlert))
        }
    // With exactly three alerts the third is shown on its own. With none, one or two, only the
    // items above are returned.
    if (severeWeatherAlerts.count() == 3)
        severeWeatherEventUIModels.add(toSevereWeatherEventUIModel(severeWeatherAlerts.last()))
    else if (severeWeatherAlerts.count() > 3) {
        // Alerts after the first two collapse into one grouped item. For example, 5 alerts give 2
        // items plus one holding the last 3.
        val therestCount = severeWeatherAlerts.count() - 2
        val therestText =
            appContextProvider.appContext.getString(
                R.string.alerts_moresevereweatheralerts_format,
                therestCount
            )
        severeWeatherEventUIModels.add(
            SevereWeatherEventUIModel(
                R.drawable.ic_multiple_swa,
                therestText,
                severeWeatherAlerts.takeLast(therestCount)
            )
        )
    }

    severeWeatherEventUIModels
}
