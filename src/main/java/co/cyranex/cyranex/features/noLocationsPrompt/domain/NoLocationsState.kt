/*
 * Classifies whether the user still lacks any usable location, so the prompt knows when to close.
 */
package co.cyranex.cyranex.features.noLocationsPrompt.domain

import android.content.Context
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.services.user.domain.IUserUseCase

enum class NoLocationsState {
    AlwaysLocationPermissionGranted,
    AtLeastOneLocationSaved,
    NoLocationsNorPermission;

    companion object {
        /**
         * Permission is checked first, so Always wins even when locations are saved;
         * NoLocationsNorPermission needs a non-Always status and an empty saved list.
         */
        fun getCurrentNoLocationsState(context: Context, userUseCase: IUserUseCase): NoLocationsState {
            if (LocationPermissionStatus.getStatus(context) == LocationPermissionStatus.Always) {
                return AlwaysLocationPermissionGranted
            }
            if (userUseCase.savedLocations.isNotEmpty()) {
                return AtLeastOneLocationSaved
            }
            return NoLocationsNorPermission
        }
    }
}
