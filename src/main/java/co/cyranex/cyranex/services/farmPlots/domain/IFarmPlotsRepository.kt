/*
 * Declares plot storage: loading, adding and deleting plots, with plot lists delivered wrapped in
 * StatefulData on a flow.
 */
package co.cyranex.cyranex.services.farmPlots.domain

import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface IFarmPlotsRepository {
    /**
     * loadPlots returns nothing, so results arrive here.
     */
    fun getPlots(): Flow<StatefulData<List<FarmPlot>>>
    fun loadPlots()
    /**
     * Only the acre size is required; every other plot field may be null.
     */
    suspend fun addPlot(
        acreSize: Int,
        plotName: String?,
        soilType: String?,
        coordinate: Coordinate?,
        initialStageDate: Date?,
        plantTime: Date?,
        cropTypesData: List<CropTypeData>?,
    )
    suspend fun deletePlot(plotId: Int)
}
