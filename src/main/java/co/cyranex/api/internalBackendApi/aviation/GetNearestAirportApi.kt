/*
 * Fetches the nearest airport for a coordinate by building a GetNearestAirportNetworkCall and
 * handing it to the injected executor's executeForInternalBackend, with NearestAirportResponse as
 * the result type.
 */
package co.cyranex.api.internalBackendApi.aviation

import co.cyranex.api.internalBackendApi.executeForInternalBackend
import co.cyranex.core.common.Coordinate
import co.cyranex.network.INetworkCallExecutor

internal class GetNearestAirportApi(private val networkCallExecutor: INetworkCallExecutor) :
    IGetNearestAirportApi {
    override suspend fun getNearestAirport(coordinate: Coordinate): NearestAirportResponse {
        return networkCallExecutor.executeForInternalBackend(
            NearestAirportResponse::class,
            GetNearestAirportNetworkCall(coordinate)
        )
    }
}
