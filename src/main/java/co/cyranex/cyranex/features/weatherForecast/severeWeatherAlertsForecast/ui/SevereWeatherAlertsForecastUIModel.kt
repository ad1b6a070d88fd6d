/*
 * Bundles the alerts in descending comparator order, at most two icon-and-text lines built from
 * those alerts, and storm forecast data that is null when it could not be loaded.
 */
package co.cyranex.cyranex.features.weatherForecast.severeWeatherAlertsForecast.ui

import androidx.annotation.DrawableRes
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.features.storms.domain.StormForecastData

data class SevereWeatherAlertsForecastUIModel(
    val severeWeatherAlerts: List<SevereWeatherAlert>,
    val severeWeatherAlertsLines: List<SevereWeatherAlertLineUIModel>,
    val stormForecastData: StormForecastData?
) {
    data class SevereWeatherAlertLineUIModel(
        @DrawableRes val iconResource: Int,
        val text: String
    )
}
