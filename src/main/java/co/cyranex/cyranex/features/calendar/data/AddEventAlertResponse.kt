package co.cyranex.cyranex.features.calendar.data

import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.weatherCode.WeatherCode

/**
 * Result of the add call; only weatherCode may be null.
 */
class AddEventAlertResponse(
    var alertId: String,
    var weatherCode: HYPResponseValue<WeatherCode>?,
    var newSummary: String
)
