/*
 * Fetches the effective feature list by running an EffectiveFeaturesCall through the executor's
 * internal backend helper, which decodes the reply into EffectiveFeaturesResponse.
 */
package co.cyranex.api.internalBackendApi.users.effectiveFeatures

import co.cyranex.api.internalBackendApi.executeForInternalBackend
import co.cyranex.network.INetworkCallExecutor

class EffectiveFeaturesApi(private val networkCallExecutor: INetworkCallExecutor) :
    IEffectiveFeaturesApi {

    override suspend fun get(): EffectiveFeaturesResponse {
        return networkCallExecutor.executeForInternalBackend(
            EffectiveFeaturesResponse::class,
            EffectiveFeaturesCall()
        )
    }
}
