/*
 * Holds one shared LightningsApi, built once on the executor from NetworkCallExecutorFactory.
 */
package co.cyranex.api.mobileFrontend.lightning

import co.cyranex.network.NetworkCallExecutorFactory

object LightningsApiFactory {
    val get: ILightningsApi = LightningsApi(
        networkCallExecutor = NetworkCallExecutorFactory.get
    )
}
