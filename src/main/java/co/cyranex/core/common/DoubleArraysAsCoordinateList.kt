/*
 * Keeps the list behavior of its parent and changes only the serializer, so the class picks the
 * wire format.
 */
package co.cyranex.core.common

import co.cyranex.core.serialization.serializers.DoubleArraysAsCoordinateListSerializer
import kotlinx.serialization.Serializable

@Serializable(with = DoubleArraysAsCoordinateListSerializer::class)
class DoubleArraysAsCoordinateList(coordinates: List<Coordinate>) : CoordinateList(coordinates)
