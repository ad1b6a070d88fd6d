/*
 * Lightning data is fetched by building a LightningsCall and handing it to the authenticated
 * network call executor, whose executeForWrappedResponse yields a CCLightningsResponse. The two
 * methods differ only in which filter they pass to the call.
 */
package co.cyranex.cyranex.services.lightnings.data

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.executeForWrappedResponse
import co.cyranex.cyranex.services.lightnings.domain.CCLightningsResponse
import co.cyranex.core.common.Coordinate
import java.util.Date

class LightningsApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider
) : ILightningsApi {

    override suspend fun getLightningsForCoordinate(coordinate: Coordinate): CCLightningsResponse {
        // The call is built inside the lambda given to the executor, so the app context is read
        // only when the executor runs it. Only the coordinate is set here, so since stays null.
        return authenticatedNetworkCallExecutor.executeForWrappedResponse {
            LightningsCall(coordinate = coordinate,
                weatherBasePath = weatherBasePath,
                context = appContextProvider.appContext)
        }
    }

    override suspend fun getAllLightnings(since: Date?): CCLightningsResponse {
        // Only since is set, so no lat or lon parameters are sent. A null since sends no filter at
        // all.
        return authenticatedNetworkCallExecutor.executeForWrappedResponse {
            LightningsCall(since = since,
                weatherBasePath = weatherBasePath,
                context = appContextProvider.appContext)
        }
    }
}
