/*
 * Lists the kinds of location, each with an integer code and flags for whether it is predefined
 * and whether it comes from the device. Each kind maps to an analytics label, a string resource
 * and a drawable. getByIntValue turns a stored integer back into a type.
 */
package co.cyranex.cyranex.services.locations.domain

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.cyranex.cyranex.R
import kotlinx.serialization.Serializable

@Serializable
enum class LocationType (
    val intValue: Int = 2,
    val isPreDefined: Boolean = false,
    val isDeviceLocation: Boolean = false
) {
    Home(intValue = 0, isPreDefined = true, isDeviceLocation = false),
    Work(intValue = 1, isPreDefined = true, isDeviceLocation = false),
    /**
     * Uses every default: intValue 2, not predefined, not a device location.
     */
    General,
    /**
     * LocationDescriptor treats any two descriptors of this type as the same, whatever their
     * coordinates.
     */
    PredeterminedDeviceLocation(intValue = 3, isPreDefined = true, isDeviceLocation = true),
    DeterminedDeviceLocation(intValue = 4, isDeviceLocation = true),
    /**
     * Search has no name resource and an empty analytics name.
     */
    Search(intValue = 5);

    public val analyticsName: String
        get() = when (this) {
            Home -> "Home"
            Work -> "Work"
            General -> "Other"
            PredeterminedDeviceLocation,
            DeterminedDeviceLocation -> "Current"
            Search -> ""
        }

    @get:StringRes
    public val nameResource: Int
        get() = when (this) {
            Home -> R.string.all_home
            Work -> R.string.all_work
            // A value of 0 marks "no string resource", which hasValidName checks for.
            General -> 0
            PredeterminedDeviceLocation,
            DeterminedDeviceLocation -> R.string.all_currentlocation
            Search -> 0
        }

    @get:DrawableRes
    public val imageResource: Int
        get() = when (this) {
            Home -> R.drawable.selector_home
            Work -> R.drawable.selector_work
            General -> R.drawable.selector_saved_location
            PredeterminedDeviceLocation,
            DeterminedDeviceLocation -> R.drawable.selector_device_location_arrow
            Search -> R.drawable.ic_search
        }

    /**
     * False only for General and Search.
     */
    public val hasValidName: Boolean
        get() = nameResource != 0

    companion object {
        /**
         * A linear scan over the values, where each intValue is distinct. For example, 3 gives
         * PredeterminedDeviceLocation, while an unmatched code such as 7 gives General.
         */
        public fun getByIntValue(intValue: Int): LocationType =
            values().find { type -> type.intValue == intValue } ?: General
    }
}
