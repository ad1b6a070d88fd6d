/*
 * Serializable Double value paired with its units string; nothing checks or converts units.
 */
package co.cyranex.cyranex.services.farmPlots.domain

import kotlinx.serialization.Serializable

@Serializable
data class FarmMeasurement(
    val value: Double,
    val units: String,
)
