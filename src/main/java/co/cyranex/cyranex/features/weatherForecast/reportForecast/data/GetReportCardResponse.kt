/*
 * Serializable response wrapper whose weather report item may be null.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.data

import co.cyranex.cyranex.services.weatherX.domain.WeatherReportItem
import kotlinx.serialization.Serializable

@Serializable
data class GetReportCardResponse(val report: WeatherReportItem?)
