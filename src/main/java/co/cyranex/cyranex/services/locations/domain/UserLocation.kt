/*
 * Serializable record pairing a Location with its AppState and Coordinate.
 */
package co.cyranex.cyranex.services.locations.domain

import co.cyranex.cyranex.infra.app.AppState
import co.cyranex.core.common.Coordinate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The coordinate property is read and written under the JSON key "coordinates".
 */
@Serializable
class UserLocation(
    val location: Location,
    val appState: AppState,
    @SerialName("coordinates")
    val coordinate: Coordinate
)
