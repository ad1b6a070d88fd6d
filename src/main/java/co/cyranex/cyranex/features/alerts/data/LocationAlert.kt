/*
 * Wraps a location with its alert, which may be null, and derives a display name and icon from the
 * location's type.
 */
package co.cyranex.cyranex.features.alerts.data

import android.content.Context
import androidx.annotation.DrawableRes
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.extensions.getStringOrDefault

/**
 * A [CCAlert] with its respective [Location].
 * Alert can be null.
 */
class LocationAlert(
    val location: Location,
    val alert: CCAlert?
) {
    /**
     * General locations show their own stored name; every other type shows its type's name
     * resource, or an empty string if that lookup falls back to the default.
     */
    fun getName(context: Context): String = when (location.locationType) {
        LocationType.General -> location.name
        else -> context.getStringOrDefault(
            location.locationType.nameResource,
            ""
        )
    }

    @DrawableRes
    fun getIconResource() = location.locationType.imageResource
}
