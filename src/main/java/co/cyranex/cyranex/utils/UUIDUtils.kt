/*
 * Parses a string into a UUID, returning null instead of throwing when parsing fails.
 */
package co.cyranex.cyranex.utils

import java.util.UUID

object UUIDUtils {
    fun StringToUUIDOrNull(uuidString: String) =
        try {
            UUID.fromString(uuidString)
        } catch (e: Exception) {
            null
        }


}
