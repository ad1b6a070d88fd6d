/*
 * Serializable response body carrying the estimated coordinates.
 */
package co.cyranex.cyranex.services.estimatedLocation.data

import co.cyranex.core.common.Coordinate
import kotlinx.serialization.Serializable

@Serializable
class GetEstimatedLocationResponse(
    val coordinates: Coordinate
)
