/*
 * Builds a location descriptor for each coordinate, passing along the single injected lightnings
 * API.
 */
package co.cyranex.cyranex.services.lightnings.data

import co.cyranex.core.common.Coordinate

class LocationLightningsDataDescriptorProvider(private val lightningsApi: ILightningsApi) {
    fun get(coordinate: Coordinate) = LocationLightningsDataDescriptor(coordinate, lightningsApi)
}
