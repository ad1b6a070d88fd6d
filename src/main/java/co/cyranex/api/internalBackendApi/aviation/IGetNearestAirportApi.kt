/*
 * Contract for looking up the airport nearest to a coordinate, as a suspending call.
 */
package co.cyranex.api.internalBackendApi.aviation

import co.cyranex.core.common.Coordinate

internal interface IGetNearestAirportApi {
    suspend fun getNearestAirport(coordinate: Coordinate): NearestAirportResponse
}
