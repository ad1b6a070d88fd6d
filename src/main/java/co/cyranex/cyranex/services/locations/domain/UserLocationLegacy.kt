/*
 * Serializable older shape of a user location, which converts itself into the current
 * UserLocation.
 */
package co.cyranex.cyranex.services.locations.domain

import co.cyranex.cyranex.infra.app.AppState
import co.cyranex.cyranex.infra.app.AppStateLegacy
import kotlinx.serialization.Serializable

@Serializable
class UserLocationLegacy(
    val location: LocationLegacy,
    val appState: AppStateLegacy
) {
    /**
     * Maps the legacy app state by its int value through AppState.getByIntValueOrDefault, and
     * takes the coordinate from the legacy location.
     */
    fun toUserLocation() =
        UserLocation(
            location = location.toLocation(),
            appState = AppState.getByIntValueOrDefault(appState.intValue),
            coordinate = location.getCoordinate()
        )
}
