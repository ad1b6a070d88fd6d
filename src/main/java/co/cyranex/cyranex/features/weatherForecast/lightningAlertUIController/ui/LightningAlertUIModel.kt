/*
 * Read-only holder passed from the view model to the alert views and, on click, into the lightning
 * modal scheme.
 */
package co.cyranex.cyranex.features.weatherForecast.lightningAlertUIController.ui

import co.cyranex.cyranex.services.lightnings.domain.Lightning
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPMeasurement

class LightningAlertUIModel(
    val selectedCoordinate: Coordinate,
    val lightning: Lightning,
    val isPremium: Boolean,
    val measurement: HYPMeasurement,
)
