/*
 * Declares suspending operations to add, list and delete farm plots.
 */
package co.cyranex.cyranex.services.farmPlots.data

import co.cyranex.cyranex.services.farmPlots.domain.CropTypeData
import co.cyranex.core.common.Coordinate
import java.util.Date

interface IFarmPlotsApi {
    /**
     * Only acreSize is required, and every other plot detail may be null; the call returns a
     * String.
     */
    suspend fun addPlot(
        acreSize: Int,
        plotName: String?,
        soilType: String?,
        coordinate: Coordinate?,
        initialStageDate: Date?,
        plantTime: Date?,
        cropTypesData: List<CropTypeData>?
    ): String
    suspend fun getPlots(): GetFarmPlotsResponse
    /**
     * A plot is deleted by its integer id, and the call also returns a String.
     */
    suspend fun deletePlot(plotId: Int): String

}
