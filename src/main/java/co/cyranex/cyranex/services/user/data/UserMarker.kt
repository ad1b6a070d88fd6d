/*
 * Lists user markers, serialized by their raw string, with a lookup from raw text and a check for
 * the supplant marker.
 */
package co.cyranex.cyranex.services.user.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserMarker(val rawString: String) {

    @SerialName("supplant")
    Supplant(rawString = "supplant");

    companion object {

        fun tryGetFromRawString(rawString: String): UserMarker? {
            // The match ignores case, so "SUPPLANT" finds Supplant. An unknown string gives null.
            return entries.firstOrNull { it.rawString.equals(rawString, true) }
        }

        fun isSupplantUser(userMarkers: Set<UserMarker>): Boolean {
            return userMarkers.contains(element = Supplant)
        }
    }
}
