/*
 * Maps the server's home, work and other location names to the app's LocationType, and back.
 */
package co.cyranex.cyranex.services.alerts.domain

import co.cyranex.cyranex.services.locations.domain.LocationType

import com.google.gson.annotations.SerializedName

enum class ServerLocationType(val locationType: LocationType) {
    @SerializedName("home") Home(LocationType.Home),
    @SerializedName("work") Work(LocationType.Work),
    @SerializedName("other") Other(LocationType.General);

    companion object {
        /**
         * Every type except Home and Work becomes Other, which maps back to General.
         */
        fun fromLocationType(locationType: LocationType) = when(locationType) {
            LocationType.Home -> Home
            LocationType.Work -> Work
            else -> Other
        }
    }
}
