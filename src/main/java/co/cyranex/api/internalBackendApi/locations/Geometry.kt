package co.cyranex.api.internalBackendApi.locations

import co.cyranex.core.common.Coordinate
import co.cyranex.core.serialization.serializers.AnySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Geometry(
    @SerialName("type")
    val type: GeometryType,
    @SerialName("coordinates")
    private val coordinates: List<@Serializable(with = AnySerializer::class) Any>
) {
    val coordinate: Coordinate?
        get() {
            // Null is checked as well as empty.
            if (coordinates.isNullOrEmpty()) return null

            // Polygon's coordinates are one array deeper
            coordinates.filterIsInstance<Number>().takeIf { it.size == coordinates.size }?.let {
                if (it.size < 2) return null
                // Index 1 is passed first and index 0 second, as with GeoJSON [lon, lat]: [34.8,
                // 32.1] gives Coordinate(32.1, 34.8).
                return Coordinate(
                    it[1].toDouble(),
                    it[0].toDouble()
                )
            }
            // Otherwise the first element is used, and only if all of its items are numbers;
            // anything else yields null.
            return (coordinates.getOrNull(0) as? List<*>)?.filterIsInstance<Number>()
                ?.takeIf { it.size == (coordinates.getOrNull(0) as List<*>).size }?.let {
                    if (it.size < 2) return null
                    return Coordinate(
                        it[1].toDouble(),
                        it[0].toDouble()
                    )
                }
        }
}
