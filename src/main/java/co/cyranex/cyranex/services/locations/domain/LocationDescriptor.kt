package co.cyranex.cyranex.services.locations.domain

import java.util.Objects

class LocationDescriptor(
    locationType: LocationType,
    location: Location? = null
) {
    public val locationType: LocationType = locationType
    public val location: Location? = location

    /**
     * The rule depends on this descriptor's type. A predefined type needs the same type. A
     * non-predefined type needs only equal coordinates, so General and Search at one point count
     * as the same.
     */
    public fun isSame(other: LocationDescriptor): Boolean {
        // Check equality of locationType and coordinates
        return when (locationType.isPreDefined) {
            true -> {
                // For predefined locations, the types must match
                locationType == other.locationType &&
                when (locationType) {
                    // Unless we're dealing with dynamic device location (these will always change)
                    LocationType.PredeterminedDeviceLocation -> true
                    else -> location?.coordinate == other.location?.coordinate
                }
            }
            false -> {
                // Specified locations can be of any type if the coordinates match
                location?.coordinate == other.location?.coordinate
            }
        }
    }

    /**
     * With a location this gives "Home -  <coordinate>", with two spaces because let adds one;
     * with no location it gives "Home - null".
     */
    public fun getLocationTypeAndCoordinate() : String =
        "${locationType.name} - ${location?.coordinate?.let { " $it" }}"

    // Overrides

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        return this.isSame(other as LocationDescriptor) && other.isSame(this)
    }

    /**
     * This is built from the type or the coordinate only, so the location name plays no part.
     */
    override fun hashCode() =
        if (locationType == LocationType.PredeterminedDeviceLocation) Objects.hash(locationType)
        else Objects.hashCode(location?.coordinate)

    override fun toString() =
        "locationType=${locationType.name}, location=${location?.name}"
}
