/*
 * Holds one shared ILocationsApi built on NetworkCallExecutorFactory's executor.
 */
package co.cyranex.api.internalBackendApi.locations

import co.cyranex.network.NetworkCallExecutorFactory

internal object LocationsApiFactory {
    val get: ILocationsApi = LocationsApi(NetworkCallExecutorFactory.get)
}
