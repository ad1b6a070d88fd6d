/*
 * Decoded lightning batch with an optional latest timestamp; absent fields fall back to null and
 * an empty list.
 */
package co.cyranex.cyranex.services.lightnings.domain

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class CCLightningsResponse(
    @Contextual
    val lastTimestamp: Date? = null,
    val lightnings: List<Lightning> = emptyList()
)
