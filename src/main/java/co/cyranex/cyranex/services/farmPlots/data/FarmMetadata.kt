/*
 * Serializable holder of plot form choices: area options with a default, soil options, a crop tree
 * and activity ids.
 */
package co.cyranex.cyranex.services.farmPlots.data

import co.cyranex.cyranex.services.farmPlots.domain.CropOption
import kotlinx.serialization.Serializable

@Serializable
class FarmMetadata(
    val areaOptions: List<Int>,
    val areaDefault: Int,
    val soilOptions: List<String>,
    val cropTree: List<CropOption>,
    val activityIds: List<String>
)
