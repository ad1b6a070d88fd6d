/*
 * Pairs one location with whether it is registered to the activity.
 */
package co.cyranex.cyranex.features.editActivity.ui

import co.cyranex.cyranex.services.locations.domain.Location

class ActivityLocationUIModel(
    val location: Location,
    val isRegisteredToActivity: Boolean
)
