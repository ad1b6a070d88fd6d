/*
 * Holds one location decoded from the backend. Its coordinate and type are read through from its
 * geometry. Serialization skips createdAt, which is set to the time the object is built.
 */
package co.cyranex.api.internalBackendApi.locations

import co.cyranex.core.common.Coordinate
import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class HypercastLocation(
    val id: String,
    val name: String,
    val geometry: Geometry
) {
    @Transient
    val createdAt: Date = Date()

    val coordinate: Coordinate?
        get() = geometry.coordinate

    val type: GeometryType
        get() = geometry.type
}
