package co.cyranex.api.internalBackendApi.aviation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * airportCode is read from the JSON key "icaoCode".
 */
@Serializable
class HYPAirport(
    @SerialName("icaoCode")
    val airportCode: String
)
