/*
 * Holds one serializable activity state; every field has a default, so decoding tolerates absent
 * keys.
 */
package co.cyranex.cyranex.services.activities.domain

import kotlinx.serialization.Serializable

@Serializable
data class ActivityState(
    val id: String = "",
    val colorHex: String? = null,
    val description: String = "",
    val name: String = "",
    val extendedDescription: String? = null,
    val extendedDescriptionUrl: String? = null
)
