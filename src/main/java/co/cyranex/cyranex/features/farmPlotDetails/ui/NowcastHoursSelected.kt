/*
 * Rebuilds the nowcast view state for the hours option the user picked and applies it to the
 * fragment. Any failure is logged as an error that names the option.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui.NowcastHours
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

internal suspend fun FarmPlotDetailsFragment.applyNowcastHours(nowcastHoursOption: NowcastHours) {
    try {
        val updatedViewState = nowcastCardViewModel.buildNowcastViewState(nowcastHoursOption)
        // A null state means nothing is applied, and the card keeps whatever it showed before.
        if (updatedViewState != null) {
            applyNowcastViewState(updatedViewState)
        }

    } catch (error: Throwable) {
        LoggerFactory.get.error(
            "FarmPlotDetailsFragment",
            "Failed to handle user's selected NowcastHours [$nowcastHoursOption] - $error"
        )
    }
}
