/*
 * Produces a random UUID in its standard string form.
 */
package co.cyranex.cyranex.utils

import java.util.UUID

object RandomUtils {
    fun generateRandomUUId() = UUID.randomUUID().toString()
}
