/*
 * Builds a new location alerts descriptor on each call, bound to the given coordinate.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.data

import co.cyranex.core.common.Coordinate

class LocationSevereWeatherAlertsDataDescriptorProvider(private val severeWeatherAlertsApi: ISevereWeatherAlertsApi) {

    fun get(coordinate: Coordinate) = LocationSevereWeatherAlertsDataDescriptor(coordinate, severeWeatherAlertsApi)
}
