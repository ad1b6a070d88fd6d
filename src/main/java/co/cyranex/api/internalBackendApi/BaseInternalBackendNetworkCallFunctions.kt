/*
 * Runs a backend call in two stages and returns either just the payload or the payload with
 * metadata. The executor first parses the response into `InternalBackendDataResponse`. Its data
 * part is then turned back into JSON text and decoded into the caller's type.
 */
@file:JvmName("BaseInternalBackendNetworkCallKt")

package co.cyranex.api.internalBackendApi

import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.network.INetworkCall
import co.cyranex.network.INetworkCallExecutor
import kotlin.reflect.KClass

private const val TAG = "BaseInternalBackendNetworkCall"

suspend fun <DataType> INetworkCallExecutor.executeForInternalBackend(
    type: KClass<DataType & Any>,
    call: INetworkCall
): DataType = executeForInternalBackendResponse(type, call).data

internal suspend fun <DataType> INetworkCallExecutor.executeForInternalBackendResponse(
    type: KClass<DataType & Any>,
    call: INetworkCall
): InternalBackendResponse<DataType> {
    // Decoding works from the JSON text of the data field, so any shape that `JsonSerializer` can
    // read works; `decodeFromStringOrThrow` throws on a mismatch instead of returning null.
    val dataResponse = execute(InternalBackendDataResponse::class, call)
    val rawDataJsonString = dataResponse.dataToJsonString()
    val internalBackendResponse = JsonSerializer.decodeFromStringOrThrow(type, rawDataJsonString)
    return InternalBackendResponse(
        data = internalBackendResponse,
        metadata = dataResponse.meta,
    )
}
