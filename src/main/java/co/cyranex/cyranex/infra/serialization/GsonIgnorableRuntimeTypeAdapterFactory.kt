package co.cyranex.cyranex.infra.serialization

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.io.IOException

/**
 * Runtime type adapter factory (type field only approach) that handles serialization & deserialization
 * of known and unknown subtypes of a base type. The subtype is picked by the type field of the JSON object.
 * When unknown types are ignored (see setIgnoreUnknownTypes), an unregistered type is read as null and
 * skipped on write instead of throwing.
 *
 * All subtypes to be handled must be registered using registerSubtype.
 */
class GsonIgnorableRuntimeTypeAdapterFactory<T> private constructor(
    private val baseType: Class<*>,
    private val typeFieldName: String,
    private val maintainType: Boolean,
) : TypeAdapterFactory {
    /**
     * The two maps mirror each other. registerSubtype keeps them one-to-one.
     */
    private val labelToSubtype: MutableMap<String, Class<*>> = mutableMapOf()
    private val subtypeToLabel: MutableMap<Class<*>, String> = mutableMapOf()
    /**
     * Off by default, so unknown labels and unregistered classes throw.
     */
    private var shouldIgnoreUnknownTypes: Boolean = false

    public override fun <R : Any?> create(
        gson: Gson,
        type: TypeToken<R?>,
    ): TypeAdapter<R?>? {
        // Only the exact base class matches. Returning null lets Gson try its other factories.
        if (type.rawType != baseType) {
          return null
        }

        // Delegates are captured from the subtypes registered when create runs. Gson caches the
        // returned adapter, so register all subtypes first.
        val labelToDelegate: MutableMap<String, TypeAdapter<R?>> = LinkedHashMap()
        val subtypeToDelegate: MutableMap<Class<*>, TypeAdapter<R?>> = LinkedHashMap()

        for ((key, value) in labelToSubtype) {
          // getDelegateAdapter skips this factory, so the subtype's own adapter is used and create
          // does not recurse.
          val delegate = gson.getDelegateAdapter(this, TypeToken.get(value)) as TypeAdapter<R?>
          labelToDelegate[key] = delegate
          subtypeToDelegate[value] = delegate
        }

        return object : TypeAdapter<R?>() {
          @Throws(IOException::class)
          override fun read(`in`: JsonReader): R? {
            val jsonElement = Streams.parse(`in`)

            val labelJsonElement =
              if (maintainType) {
                jsonElement.asJsonObject[typeFieldName]
              } else {
                // Without maintainType the label is removed from the tree, so the subtype adapter
                // never sees the type field.
                jsonElement.asJsonObject.remove(typeFieldName)
              }

            if (labelJsonElement == null) {
              throw JsonParseException(
                "cannot deserialize $baseType because it does not define a field named $typeFieldName",
              )
            }
            val label = labelJsonElement.asString
            val delegate: TypeAdapter<R?>? = labelToDelegate[label]
            if (delegate == null) {
              if (shouldIgnoreUnknownTypes) {
                // The whole element reads as null, e.g. a list with one unknown item gets a null
                // entry.
                return null
              } else {
                throw JsonParseException(
                  "cannot deserialize $baseType " + "subtype named $label; did you forget to register a subtype?",
                )
              }
            }
            return delegate.fromJsonTree(jsonElement)
          }

          @Throws(IOException::class)
          override fun write(
            out: JsonWriter,
            value: R?,
          ) {
            // Cannot be null here, because nullSafe writes JSON null itself.
            val srcType: Class<*> = value!!.javaClass
            // Lookup is by exact runtime class, so subclasses of a registered subtype are not
            // matched.
            val label: String? = subtypeToLabel[srcType]
            val delegate: TypeAdapter<R?>? = subtypeToDelegate[srcType]
            if (delegate == null) {
              if (shouldIgnoreUnknownTypes) {
                // Nothing is written for this value.
                return
              } else {
                throw JsonParseException(
                  "cannot serialize ${srcType.name}" + "; did you forget to register a subtype?",
                )
              }
            }
            val originalJsonTree = delegate.toJsonTree(value).asJsonObject

            // With maintainType the subtype carries the type field itself, so its tree is written
            // unchanged.
            if (maintainType) {
              Streams.write(originalJsonTree, out)
            } else {
              // The label is added first so the type field leads, e.g. {"type":"Rain","x":1}.
              val labeledJsonTree = JsonObject()

              if (originalJsonTree.has(typeFieldName)) {
                throw JsonParseException(
                  "cannot serialize ${srcType.name}" +
                    " because it already defines a field named $typeFieldName",
                )
              }

              labeledJsonTree.add(typeFieldName, JsonPrimitive(label))

              for (e in originalJsonTree.entrySet()) {
                labeledJsonTree.add(e.key, e.value)
              }
              Streams.write(labeledJsonTree, out)
            }
          }
        }.nullSafe()
      }

    /**
     * Java callers also get an overload without label, which defaults to the class simple name.
     */
    @JvmOverloads
    fun registerSubtype(
        type: Class<out T>,
        label: String = type.simpleName,
    ): GsonIgnorableRuntimeTypeAdapterFactory<T> {
        // Re-registering either the class or the label is rejected, since a duplicate would break
        // the reverse lookup.
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
          throw IllegalArgumentException("types and labels must be unique")
        }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    fun setIgnoreUnknownTypes(ignore: Boolean): GsonIgnorableRuntimeTypeAdapterFactory<T> {
        this.shouldIgnoreUnknownTypes = ignore
        return this
    }

    companion object {
        /**
         * Creates a new runtime type adapter for `baseType` using `typeFieldName` as the type field name. Type field
         * names are case sensitive. `maintainType` flag decides if the type will be stored in
         * pojo or not.
         *
         * Overloaded method with option of providing `typeFieldName`.
         */
        fun <T> of(
            baseType: Class<T>,
            typeFieldName: String,
            maintainType: Boolean,
        ): GsonIgnorableRuntimeTypeAdapterFactory<T> =
            GsonIgnorableRuntimeTypeAdapterFactory(
                baseType,
                typeFieldName,
                maintainType,
            )

        /**
         * Creates a new runtime type adapter for `baseType` using `typeFieldName` as the type field name. Type field
         * names are case sensitive.
         *
         * Overloaded method with option of providing `typeFieldName`.
         */
        fun <T> of(
            baseType: Class<T>,
            typeFieldName: String,
        ): GsonIgnorableRuntimeTypeAdapterFactory<T> = GsonIgnorableRuntimeTypeAdapterFactory(baseType, typeFieldName, false)

        /**
         * Creates a new runtime type adapter for `baseType` using `"type"` as the type field name.
         *
         * Overloaded method without option of providing `typeFieldName`.
         */
        fun <T> of(baseType: Class<T>): GsonIgnorableRuntimeTypeAdapterFactory<T> =
            GsonIgnorableRuntimeTypeAdapterFactory(baseType, "type", false)
    }
}
