package co.cyranex.api.internalBackendApi.aviation

import com.google.gson.annotations.SerializedName

/**
 * Gson fills airportCode from the JSON key "icaoCode" through the field annotation.
 */
class HYPAirport(
    @field:SerializedName("icaoCode")
    val airportCode: String
)
