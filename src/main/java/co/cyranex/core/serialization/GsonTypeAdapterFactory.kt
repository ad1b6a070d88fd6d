/*
 * An abstract Gson TypeAdapterFactory whose companion create() returns a
 * GsonValue_GsonTypeAdapterFactory, the instance that GsonProvider registers.
 */
package co.cyranex.core.serialization

import com.google.gson.TypeAdapterFactory

public abstract class GsonTypeAdapterFactory : TypeAdapterFactory {

    public companion object {
        public fun create(): GsonTypeAdapterFactory {
            return GsonValue_GsonTypeAdapterFactory()
        }
    }
}
