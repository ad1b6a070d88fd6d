/*
 * Wraps a list of severe weather alerts in one serializable response object.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.data

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import kotlinx.serialization.Serializable

/**
 * The kotlinx serialization plugin also requires SevereWeatherAlert to be serializable.
 */
@Serializable
class SevereWeatherAlertResponse(val alerts: List<SevereWeatherAlert>)
