/*
 * Holds one farm plot's crop, location, irrigation, vapor reading and area as an immutable value
 * that kotlinx.serialization can encode and decode.
 */
package co.cyranex.cyranex.services.farmPlots.domain

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPMeasurement
import kotlinx.serialization.Serializable

/**
 * Because of their defaults, stage, irrigation and vapor may be missing from decoded input, while
 * every other property is required.
 */
@Serializable
data class FarmPlot(
    val id: Int,
    val name: String,
    val cropType: String,
    val stage: String? = null,
    val irrigation: List<FarmPlotIrrigation> = listOf(),
    val coordinates: Coordinate,
    val vapor: HYPMeasurement? = null,
    val cropMetadata: CropOption,
    val area: FarmMeasurement
)
