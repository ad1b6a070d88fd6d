/*
 * Wraps the airport object found under the "airport" key of the nearest-airport response.
 */
package co.cyranex.api.internalBackendApi.aviation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class NearestAirportResponse(
    @SerialName("airport")
    val airport: HYPAirport
)
