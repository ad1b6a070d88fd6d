/*
 * Display data for one severe weather row: a drawable resource id, its text and the alerts behind
 * it.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import androidx.annotation.DrawableRes
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert

data class SevereWeatherEventUIModel(
    @DrawableRes val icon: Int,
    val text: String,
    val alerts: List<SevereWeatherAlert>,
)
