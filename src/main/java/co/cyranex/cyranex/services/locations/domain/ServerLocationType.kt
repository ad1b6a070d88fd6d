/*
 * Maps the server's "home", "work" and "other" location types to and from the app's LocationType.
 */
package co.cyranex.cyranex.services.locations.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ServerLocationType(val locationType: LocationType) {
    @SerialName("home")
    Home(LocationType.Home),

    @SerialName("work")
    Work(LocationType.Work),

    @SerialName("other")
    Other(LocationType.General);

    companion object {
        /**
         * Home and Work map to their own entries and every other type becomes Other, so converting
         * back through locationType gives General.
         */
        fun fromLocationType(locationType: LocationType): ServerLocationType =
            when (locationType) {
                LocationType.Home -> Home
                LocationType.Work -> Work
                else -> Other
            }
    }
}
