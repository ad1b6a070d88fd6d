/*
 * Names a place and its coordinate. The coordinate is serialized under the key "coordinates".
 */
package co.cyranex.cyranex.services.notifications.data.actionDataTypes

import co.cyranex.core.common.Coordinate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class HYPActionLocation(
    val name: String,
    @SerialName("coordinates")
    val coordinate: Coordinate
)
