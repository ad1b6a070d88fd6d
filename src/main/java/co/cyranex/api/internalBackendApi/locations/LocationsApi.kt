/*
 * Fetches a page of locations by building a GetLocationsCall from limit and offset and passing it
 * to executeForInternalBackendResponse. The call returns LocationsResponse wrapped in
 * InternalBackendResponse, not the bare body as the aviation calls do.
 */
package co.cyranex.api.internalBackendApi.locations

import co.cyranex.api.internalBackendApi.InternalBackendResponse
import co.cyranex.api.internalBackendApi.executeForInternalBackendResponse
import co.cyranex.network.INetworkCallExecutor

internal class LocationsApi(private val networkCallExecutor: INetworkCallExecutor) : ILocationsApi {
    override suspend fun getLocations(
        limit: Int,
        offset: Int
    ): InternalBackendResponse<LocationsResponse> {
        return networkCallExecutor.executeForInternalBackendResponse(
            LocationsResponse::class,
            GetLocationsCall(limit, offset)
        )
    }
}
