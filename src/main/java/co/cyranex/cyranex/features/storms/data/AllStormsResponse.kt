/*
 * Serializable wrapper holding the list of storms decoded from a response.
 */
package co.cyranex.cyranex.features.storms.data

import co.cyranex.cyranex.features.storms.domain.Storm
import kotlinx.serialization.Serializable

@Serializable
class AllStormsResponse(
    val storms: List<Storm>
)
