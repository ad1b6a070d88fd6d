/*
 * Narrows untyped values to typed lists and maps, and converts arbitrary values into kotlinx
 * JsonElement trees, JSON text, org.json objects or String-keyed maps. toJsonElement is the hub:
 * the string, JSONObject and JSONArray helpers all build on its tree. The convertToMap variants
 * instead round-trip through a serializer, kotlinx for the reified one and Gson with registered
 * adapters for the other.
 */
package co.cyranex.core.extensions

import co.cyranex.core.serialization.GsonProvider
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import co.cyranex.core.serialization.serializers.AnySerializer
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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
 * Returns the filtered list only when no element was dropped, so a List holding 1 and "a" read as
 * Int keeps 1 of 2 elements and gives null.
 */
inline fun <reified T> Any?.getAsTypedList(): List<T>? {
    if (this == null) {
        return null
    }

    if (this is List<*>) {
        return this
            .filterIsInstance<T>()
            .takeIf { it.size == this.size }
    }

    return null
}

/**
 * Keys and values are checked separately, and on success the original map is returned through an
 * unchecked cast rather than a filtered copy.
 */
inline fun <reified K, reified V> Any?.getAsTypedMap(): Map<K, V>? {
    if (this == null) {
        return null
    }

    if (this is Map<*, *>) {
        val typedKeys = this.keys.filterIsInstance<K>()
        val typedValues = this.values.filterIsInstance<V>()
        if (typedKeys.size == this.size && typedValues.size == this.size) {
            return this as Map<K, V>
        }
    }
    return null
}

suspend fun Any?.toJsonString(): String {
    return JsonSerializer.encodeToString(this.toJsonElement())
}

/**
 * Same result as toJsonString, but it encodes directly with the provider's Json instead of
 * suspending.
 */
fun Any.toJsonStringBlocking(): String {
    return KotlinXJsonSerializerProvider.get.encodeToString(JsonElement.serializer(), this.toJsonElement())
}

/**
 * Non-suspending JSON text of maps, lists and primitives, as returned by callable functions.
 */
fun Any?.toJSONString(): String = toJsonElement().toString()

suspend fun Any?.toJSONObject(): JSONObject {
    return JSONObject(this.toJsonString())
}

fun Any.toJSONObjectBlocking(): JSONObject {
    return JSONObject(this.toJsonStringBlocking())
}

suspend fun Any?.toJSONArray(): JSONArray {
    return JSONArray(this.toJsonString())
}

suspend inline fun <reified T> T.convertToMap(): Map<String, Any?> {
    // Encoding with T's reified serializer runs on Dispatchers.Default, and the text is then
    // decoded as a String-keyed map whose values AnySerializer builds.
    val serializedJson = withContext(Dispatchers.Default) { KotlinXJsonSerializerProvider.get.encodeToString(this@convertToMap) }
    return JsonSerializer.decodeFromStringOrThrow(MapSerializer(String.serializer(), AnySerializer), serializedJson)
}

/**
 * Maps through Gson, with the given type adapters registered, instead of kotlinx serialization.
 */
fun Any.convertToMap(typeAdapters: Array<GsonProvider.TypeToAdapter>): Map<String, Any?> {
    val gson = GsonProvider.get(typeAdapters)
    // The anonymous TypeToken keeps the full Map<String, Any?> type at runtime, which Gson needs
    // in order to decode into a map.
    return gson.fromJson(gson.toJson(this), object : TypeToken<Map<String, Any?>>() {}.type)
}

fun Any?.toJsonElement(): JsonElement {
    // Branches are checked top to bottom, so JsonElement input is returned unchanged and arrays,
    // lists, sets and other collections become JsonArray recursively. As a map key, the string "a"
    // first renders as "\"a\"" and is then trimmed to a.
    return when {
        this == null -> JsonNull
        this is JsonElement -> this
        this is Number -> JsonPrimitive(this)
        this is Boolean -> JsonPrimitive(this)
        this is String -> JsonPrimitive(this)
        this is Array<*> -> JsonArray(this.map { it.toJsonElement() })
        this is List<*> -> JsonArray(this.map { it.toJsonElement() })
        this is Set<*> -> JsonArray(this.map { it.toJsonElement() })
        this is Collection<*> -> JsonArray(this.map { it.toJsonElement() })
        // Keys are rendered as JSON and stripped of their surrounding quotes
        this is Map<*, *> -> JsonObject(this.mapEntries { it.key.toJsonElement().toString().trim('"') to it.value.toJsonElement() })
        // Enums share the fallback path, which looks up a serializer from the runtime KClass and
        // throws if the type has none.
        this is Enum<*> -> KotlinXJsonSerializerProvider.get.encodeToJsonElement(serializer(this::class.createType()), this)
        // org.json values are reparsed from their JSON text rather than walked element by element.
        this is JSONObject -> KotlinXJsonSerializerProvider.get.parseToJsonElement(this.toString())
        this is JSONArray -> KotlinXJsonSerializerProvider.get.parseToJsonElement(this.toString())
        else -> KotlinXJsonSerializerProvider.get.encodeToJsonElement(serializer(this::class.createType()), this)
    }
}

fun Any?.isSameClassAs(other: Any?): Boolean {
    // Equal values, including two nulls, count as the same class; otherwise the Java classes must
    // match exactly, so a subclass instance doesn't match its parent.
    if (this == other) return true
    if (this == null || other == null) return false
    return this::class.java == other::class.java
}
