/*
 * Fetches weather data for a location in a chosen unit system and suspends until done. The caller
 * supplies the coroutine scope and a reason label.
 */
package co.cyranex.cyranex.services.locations.data

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.core.common.UnitSystem
import kotlinx.coroutines.CoroutineScope

interface IWeatherDataFetcher {
    suspend fun fetchFor(location: Location,
                         unitSystem: UnitSystem,
                         reasonForCalling: String,
                         scope: CoroutineScope): WeatherData
}
