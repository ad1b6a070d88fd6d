/*
 * Declares a suspending contract that returns unified weather for a coordinate, unit system and
 * GMT offset in minutes, with a caller-supplied reason.
 */
package co.cyranex.cyranex.services.weather.data.unified

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem

interface IUnifiedCCWeatherApi {
    /**
     * Callers may omit the activity ids, which default to empty, and the default-types flag, which
     * defaults to true.
     */
    suspend fun getUnifiedWeather(
        coordinate: Coordinate,
        unitSystem: UnitSystem,
        minutesFromGmt: Long,
        reasonForCalling: String,
        activityIds: List<String> = emptyList(),
        getDefaultWeatherTypes: Boolean = true
    ): UnifiedWeatherDataResponse
}
