/*
 * Safe-casts any value to LocationWeatherData; null or any other type yields null.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.services.locations.domain.LocationWeatherData

private object LocationWeatherDataCast : (Any?) -> LocationWeatherData? {
    override fun invoke(data: Any?): LocationWeatherData? = data as? LocationWeatherData
}
