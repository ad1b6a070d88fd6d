/*
 * A list of coordinates that hands every List call to the wrapped list and uses its own
 * serializer.
 */
package co.cyranex.core.common

import co.cyranex.core.serialization.serializers.CoordinateListSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CoordinateListSerializer::class)
open class CoordinateList(private val backing: List<Coordinate>) : List<Coordinate> by backing
