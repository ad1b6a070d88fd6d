/*
 * Wraps a list of farm plots in one serializable response object.
 */
package co.cyranex.cyranex.services.farmPlots.data

import co.cyranex.cyranex.services.farmPlots.domain.FarmPlot
import kotlinx.serialization.Serializable

@Serializable
class GetFarmPlotsResponse(val plots: List<FarmPlot>)
