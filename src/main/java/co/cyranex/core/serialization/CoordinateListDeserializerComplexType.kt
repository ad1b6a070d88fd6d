/*
 * Captures the generic type List<Coordinate> as a TypeToken so Gson can build the list with its
 * element type.
 */
package co.cyranex.core.serialization

import co.cyranex.core.common.Coordinate
import com.google.gson.reflect.TypeToken

internal class CoordinateListDeserializerComplexType : TypeToken<List<Coordinate>>()
