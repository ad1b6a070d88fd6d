/*
 * Holds one shared EffectiveFeaturesApi created with the executor from NetworkCallExecutorFactory.
 */
package co.cyranex.api.internalBackendApi.users.effectiveFeatures

import co.cyranex.network.NetworkCallExecutorFactory

object EffectiveFeaturesApiFactory {
    val get: IEffectiveFeaturesApi =
        EffectiveFeaturesApi(NetworkCallExecutorFactory.get)
}
