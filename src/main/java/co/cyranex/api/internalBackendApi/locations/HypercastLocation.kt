package co.cyranex.api.internalBackendApi.locations

import co.cyranex.core.common.Coordinate
import java.util.Date

class HypercastLocation(
    val id: String,
    val name: String,
    val geometry: Geometry
) {
    /**
     * Set when this object is created, not taken from the server response.
     */
    val createdAt: Date = Date()

    val coordinate: Coordinate?
        get() = geometry.coordinate

    val type: GeometryType
        get() = geometry.type
}
