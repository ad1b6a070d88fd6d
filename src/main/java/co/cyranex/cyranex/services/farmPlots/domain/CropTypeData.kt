/*
 * Serializable value holding two strings, id and type, compared by both fields.
 */
package co.cyranex.cyranex.services.farmPlots.domain

import kotlinx.serialization.Serializable

@Serializable
data class CropTypeData(
    val id: String,
    val type: String,
)
