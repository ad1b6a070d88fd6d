/*
 * Holds one shared IGetNearestAirportApi built on NetworkCallExecutorFactory's executor.
 */
package co.cyranex.api.internalBackendApi.aviation

import co.cyranex.network.NetworkCallExecutorFactory

internal object GetNearestAirportApiFactory {
    val get: IGetNearestAirportApi = GetNearestAirportApi(NetworkCallExecutorFactory.get)
}
