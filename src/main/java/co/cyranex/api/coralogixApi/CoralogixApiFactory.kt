/*
 * Holds one shared `ICoralogixApi` built on the shared network executor.
 */
package co.cyranex.api.coralogixApi

import co.cyranex.core.logger.coralogix.ICoralogixApi
import co.cyranex.network.NetworkCallExecutorFactory

object CoralogixApiFactory {
    val get: ICoralogixApi = CoralogixApi(
        NetworkCallExecutorFactory.get
    )
}
