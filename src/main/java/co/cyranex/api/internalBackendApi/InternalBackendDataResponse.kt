package co.cyranex.api.internalBackendApi

import co.cyranex.core.extensions.toJSONArray
import co.cyranex.core.extensions.toJSONObject
import co.cyranex.core.serialization.serializers.AnySerializer
import kotlinx.serialization.Serializable

@Serializable
internal class InternalBackendDataResponse(

    @Serializable(with = AnySerializer::class)
    val data: Any,

    val meta: InternalBackendMetadata? = null
) {
    /**
     * A List payload becomes a JSON array string; every other payload, whatever its type, goes
     * through toJSONObject instead.
     */
    internal suspend fun dataToJsonString(): String =
        when (data) {
            !is List<*> -> {
                data.toJSONObject().toString()
            }
            else -> {
                data.toJSONArray().toString()
            }
        }
}
