/*
 * Carries one item's display texts and fill fraction, clamped to 0 to 1 when drawn, and can be
 * serialized with kotlinx.serialization.
 */
package co.cyranex.cyranex.features.snowAccumulationView

import kotlinx.serialization.Serializable

@Serializable
data class SnowAccumulationUIModel(
    val titleText: String,
    val amountText: String,
    val unitsText: String,
    val percentage: Double,
)
