/*
 * Lets a lightning alert card be given an alert model, or null.
 */
package co.cyranex.cyranex.features.lightning.lightningAlerts.ui

import co.cyranex.cyranex.features.weatherForecast.lightningAlertUIController.ui.LightningAlertUIModel

interface ILightningAlertView {
    fun setLightning(lightningAlertUIModel: LightningAlertUIModel?)
}
