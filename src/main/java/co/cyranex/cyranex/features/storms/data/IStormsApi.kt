/*
 * Contract for fetching storms: the full global list, or the forecast for one coordinate.
 */
package co.cyranex.cyranex.features.storms.data

import co.cyranex.cyranex.features.storms.domain.Storm
import co.cyranex.core.common.Coordinate

interface IStormsApi {
    suspend fun getGlobalStorms(): List<Storm>
    suspend fun getSpecificStormForecastFor(coordinate: Coordinate): GetSpecificStormForecastResponse
}
