/*
 * Converts arbitrary values into kotlinx.serialization JSON trees, JSON text and org.json objects,
 * and checks untyped lists and maps for element types. toJsonElement is the hub: the string,
 * JSONObject and JSONArray conversions all encode its result. The suspend variants go through
 * JsonSerializer, and the blocking ones go through KotlinXJsonSerializerProvider.get. convertToMap
 * instead encodes with the compile-time serializer of T, then decodes that text back into a
 * String-keyed map.
 */
package co.cyranex.core.extensions

import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import co.cyranex.core.serialization.serializers.AnySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import kotlin.reflect.full.createType
import org.json.JSONArray
import org.json.JSONObject

/**
 * Returns the filtered list only when no element was dropped; for example, [1, "a"] read as Int
 * filters to size 1 against size 2, so the result is null.
 */
inline fun <reified T> Any?.getAsTypedList(): List<T>? {
    if (this != null && this is List<*>) {
        val filteredList = (this as List<*>).filterIsInstance<T>()
        if (filteredList.size == size)
            return filteredList
    }
    return null
}

/**
 * Counts the keys that are K and the values that are V against the map size; when both match, the
 * original map itself is returned under an unchecked cast.
 */
inline fun <reified K, reified V> Any?.getAsTypedMap(): Map<K, V>? {
    if (this != null && this is Map<*, *>) {
        val anyMap = this as Map<*, *>
        val filteredMap = anyMap.keys
            .filterIsInstance<K>().size == anyMap.size &&
            anyMap.values.filterIsInstance<V>().size == anyMap.size
        if (filteredMap)
            return anyMap as Map<K, V>
    }
    return null
}

suspend fun Any?.toJsonString(): String = JsonSerializer.encodeToString(this.toJsonElement())

fun Any.toJsonStringBlocking() = KotlinXJsonSerializerProvider.get.encodeToString(this.toJsonElement())

suspend fun Any?.toJSONObject(): JSONObject = JSONObject(this.toJsonString())

fun Any.toJSONObjectBlocking(): JSONObject = JSONObject(this.toJsonStringBlocking())

suspend fun Any?.toJSONArray(): JSONArray = JSONArray(this.toJsonString())

suspend inline fun <reified T> T.convertToMap(): Map<String, Any?> {
    val json = JsonSerializer.encodeToString<T>(this)
    return JsonSerializer.decodeFromStringOrThrow(
        MapSerializer(String.serializer(), AnySerializer),
        json
    )
}

/**
 * Branch order matters, so existing JsonElements pass through untouched before any other check.
 * Map keys are converted and their surrounding quotes trimmed, so key "id" becomes id and key 5
 * becomes 5.
 */
fun Any?.toJsonElement(): JsonElement = when {
    this == null -> JsonNull
    this is JsonElement -> this
    this is Number -> JsonPrimitive(this)
    this is Boolean -> JsonPrimitive(this)
    this is String -> JsonPrimitive(this)
    this is Array<*> -> map { it.toJsonElement() }.run(::JsonArray)
    this is List<*> -> map { it.toJsonElement() }.run(::JsonArray)
    this is Set<*> -> map { it.toJsonElement() }.run(::JsonArray)
    this is Collection<*> -> map { it.toJsonElement() }.run(::JsonArray)
    this is Map<*, *> -> mapEntries { (key, value) ->
        key.toJsonElement().toString().trim('"') to value.toJsonElement()
    }.run(::JsonObject)
    // Enums and unmatched types look up a serializer from their runtime class by reflection.
    this is Enum<*> -> KotlinXJsonSerializerProvider.get.encodeToJsonElement(serializer(this::class.createType()), this)
    this is JSONObject -> KotlinXJsonSerializerProvider.get.parseToJsonElement(toString())
    this is JSONArray -> KotlinXJsonSerializerProvider.get.parseToJsonElement(toString())
    else -> KotlinXJsonSerializerProvider.get.encodeToJsonElement(serializer(this::class.createType()), this)
}

/**
 * Equal values, including two nulls, count as matching. Otherwise exact runtime classes are
 * compared, so a subclass never matches its parent.
 */
fun Any?.isSameClassAs(other: Any?): Boolean {
    if (this == other)
        return true
    if (this == null || other == null)
        return false

    return this.javaClass == other.javaClass
}
