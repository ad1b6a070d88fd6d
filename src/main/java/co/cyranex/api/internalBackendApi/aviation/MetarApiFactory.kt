/*
 * Holds one shared IMetarApi built on NetworkCallExecutorFactory's executor.
 */
package co.cyranex.api.internalBackendApi.aviation

import co.cyranex.network.NetworkCallExecutorFactory

internal object MetarApiFactory {
    val get: IMetarApi = MetarApi(NetworkCallExecutorFactory.get)
}
