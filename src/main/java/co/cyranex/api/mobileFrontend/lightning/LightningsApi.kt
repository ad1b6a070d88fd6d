/*
 * Implements the lightning strikes fetch by building a network call and handing it to the executor
 * passed in.
 */
package co.cyranex.api.mobileFrontend.lightning

import co.cyranex.api.internalBackendApi.executeForInternalBackend
import co.cyranex.network.INetworkCallExecutor
import java.util.Date

internal class LightningsApi(
    private val networkCallExecutor: INetworkCallExecutor
): ILightningsApi {
    override suspend fun getLightnings(since: Date?): LightningsResponse {
        // The executor runs the call and decodes the reply as LightningsResponse; a null since
        // adds no filter parameter.
        return networkCallExecutor.executeForInternalBackend(
            LightningsResponse::class,
            LightningsNetworkCall(since = since)
        )
    }
}
