package co.cyranex.api.internalBackendApi.locations

import kotlinx.serialization.Serializable

/**
 * Holds the locations array of the response body.
 */
@Serializable
internal class LocationsResponse(
    val locations: Array<HypercastLocation>
)
