/*
 * Declares the two suspending calls the repository forwards to: one returns a creator's details,
 * the other a page of reports chosen by an optional pageData value.
 */
package co.cyranex.cyranex.features.weatherXCreator.data

import co.cyranex.cyranex.features.weatherXCreator.domain.WeatherXCreatorDetails
import co.cyranex.cyranex.features.weatherXCreator.domain.WeatherXCreatorPagedReports

internal interface IWeatherXCreatorApi {
    suspend fun getCreatorDetails(creatorId: String): WeatherXCreatorDetails
    suspend fun getCreatorPagedReports(creatorId: String, pageData: String?): WeatherXCreatorPagedReports
}
