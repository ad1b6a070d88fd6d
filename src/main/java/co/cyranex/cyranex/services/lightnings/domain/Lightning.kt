/*
 * One lightning strike, with coordinates and time; the Date field needs a contextual serializer
 * from the format's serializers module.
 */
package co.cyranex.cyranex.services.lightnings.domain

import co.cyranex.core.common.Coordinate
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Lightning(
    val coordinates: Coordinate,
    @Contextual
    val time: Date
)
