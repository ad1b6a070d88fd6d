/*
 * Fetches the METAR for an airport code by wrapping the code in a MetarNetworkCall and passing it
 * to the injected executor, with MetarResponse as the result type.
 */
package co.cyranex.api.internalBackendApi.aviation

import co.cyranex.api.internalBackendApi.executeForInternalBackend
import co.cyranex.network.INetworkCallExecutor

internal class MetarApi(private val networkCallExecutor: INetworkCallExecutor) : IMetarApi {
    override suspend fun getMetar(aiportCode: String): MetarResponse {
        return networkCallExecutor.executeForInternalBackend(
            MetarResponse::class,
            MetarNetworkCall(aiportCode)
        )
    }
}
