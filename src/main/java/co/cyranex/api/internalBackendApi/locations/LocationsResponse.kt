package co.cyranex.api.internalBackendApi.locations

/**
 * Gson builds the locations array from the response body.
 */
internal class LocationsResponse(
    val locations: Array<HypercastLocation>
)
