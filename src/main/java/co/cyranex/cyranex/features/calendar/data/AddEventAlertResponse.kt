/*
 * Serializable reply holding the alert's id, a new summary and a weather code that may be null.
 */
package co.cyranex.cyranex.features.calendar.data

import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.weatherCode.WeatherCode
import kotlinx.serialization.Serializable

@Serializable
class AddEventAlertResponse(
    var alertId: String,
    var weatherCode: HYPResponseValue<WeatherCode>?,
    var newSummary: String
)
