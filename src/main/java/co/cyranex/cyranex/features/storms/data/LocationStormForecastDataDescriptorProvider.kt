/*
 * Creates a new forecast descriptor for each coordinate, all sharing the provider's storms API.
 */
package co.cyranex.cyranex.features.storms.data

import co.cyranex.core.common.Coordinate

class LocationStormForecastDataDescriptorProvider(private val stormsApi: IStormsApi) {
    fun get(coordinate: Coordinate) = LocationStormForecastDataDescriptor(coordinate, stormsApi)
}
