/*
 * Receives taps on a lightning alert card, along with that card's alert model.
 */
package co.cyranex.cyranex.features.lightning.lightningAlerts.ui

import co.cyranex.cyranex.features.weatherForecast.lightningAlertUIController.ui.LightningAlertUIModel

interface ILightningAlertListener {
    fun onItemClick(lightningAlertUIModel: LightningAlertUIModel)
}
