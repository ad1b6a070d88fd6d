/*
 * Holds one shared MeApi instance, wired to the shared network call executor.
 */
package co.cyranex.api.internalBackendApi.users.me

import co.cyranex.network.NetworkCallExecutorFactory

object MeApiFactory {
    val get: IMeApi =
        MeApi(networkCallExecutor = NetworkCallExecutorFactory.get)
}
