/*
 * Abstract Gson factory; create() returns a GsonValue_CyraNexGsonTypeAdapterFactory instance typed
 * as this base.
 */
package co.cyranex.cyranex.infra.serialization

import com.google.gson.TypeAdapterFactory

abstract class CyraNexGsonTypeAdapterFactory : TypeAdapterFactory {
    companion object {
        fun create(): CyraNexGsonTypeAdapterFactory = GsonValue_CyraNexGsonTypeAdapterFactory()
    }
}
