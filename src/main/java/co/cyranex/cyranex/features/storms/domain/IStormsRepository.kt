/*
 * Declares storm data access: a shared global-storms stream that loadGlobalStorms refreshes, and a
 * per-coordinate forecast stream, each wrapped in StatefulData.
 */
package co.cyranex.cyranex.features.storms.domain

import co.cyranex.cyranex.features.storms.data.GetSpecificStormForecastResponse
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow

interface IStormsRepository {
    val globalStorms: Flow<StatefulData<List<Storm>>>

    fun loadGlobalStorms()

    fun getSpecificStormForecastFor(coordinate: Coordinate): Flow<StatefulData<GetSpecificStormForecastResponse>>
}
