package co.cyranex.api.internalBackendApi

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal class InternalBackendDataResponse(

    val data: JsonElement,

    val meta: InternalBackendMetadata? = null
) {
    /**
     * The payload's JSON text as it came, so that its nulls stay null for the typed decode.
     */
    internal suspend fun dataToJsonString(): String = data.toString()
}
