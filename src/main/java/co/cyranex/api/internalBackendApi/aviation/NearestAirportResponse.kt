package co.cyranex.api.internalBackendApi.aviation

import com.google.gson.annotations.SerializedName

/**
 * The "airport" JSON key maps to a single HYPAirport.
 */
class NearestAirportResponse(
    @field:SerializedName("airport")
    val airport: HYPAirport
)
