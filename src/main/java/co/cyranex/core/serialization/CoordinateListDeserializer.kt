/*
 * Reads a CoordinateList from JSON in either of two shapes. A single coordinate object becomes a
 * one-element list, and an array of coordinate objects becomes the whole list. A primitive or JSON
 * null element gives an empty list, and any parse failure, including a null argument, is logged
 * and also gives an empty list.
 */
package co.cyranex.core.serialization

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.CoordinateList
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

private const val TAG = "CoordinateListDeserializer"

class CoordinateListDeserializer : JsonDeserializer<CoordinateList> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?):
            CoordinateList {
        return try {
            when {
                (json!!.isJsonObject) ->
                    CoordinateList(listOf(Gson().fromJson(json, Coordinate::class.java)))
                (json.isJsonArray) -> {
                    // The TypeToken subclass keeps the generic List<Coordinate> type at runtime,
                    // which a plain class literal would lose to erasure.
                    val listType = CoordinateListDeserializerComplexType().type
                    // A fresh Gson is used here, so adapters registered in GsonProvider do not
                    // apply to the fields inside each Coordinate.
                    val list: List<Coordinate> = Gson().fromJson(json, listType)
                    CoordinateList(list)
                }
                else -> CoordinateList(emptyList())
            }
        } catch (e : Exception) {
            LoggerFactory.get.error(
                tag = TAG,
                message = "An exception has occurred during deserialization of CoordinateList [$json] - $e"
            )
            CoordinateList(emptyList())
        }
    }
}
