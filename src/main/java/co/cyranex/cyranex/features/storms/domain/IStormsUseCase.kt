/*
 * Declares storm operations for callers: the global-storms stream with its load trigger, and
 * per-coordinate forecasts whose data may be null.
 */
package co.cyranex.cyranex.features.storms.domain

import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow

interface IStormsUseCase {
    val globalStorms: Flow<StatefulData<List<Storm>>>

    fun loadGlobalStorms()

    fun getStormForecastDataFor(coordinate: Coordinate): Flow<StatefulData<StormForecastData?>>
}
