/*
 * Contract for fetching a page of locations, with the result wrapped in InternalBackendResponse.
 */
package co.cyranex.api.internalBackendApi.locations

import co.cyranex.api.internalBackendApi.InternalBackendResponse

internal interface ILocationsApi {
    suspend fun getLocations(limit: Int, offset: Int): InternalBackendResponse<LocationsResponse>
}
