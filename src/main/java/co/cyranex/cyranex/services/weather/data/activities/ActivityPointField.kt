/*
 * Serializable pair of a field and a state id; each defaults to an empty string when missing.
 */
package co.cyranex.cyranex.services.weather.data.activities

import kotlinx.serialization.Serializable

@Serializable
data class ActivityPointField(
    val field: String = "",
    val stateId: String = ""
)
