/*
 * Declares the plot operations the domain layer offers, with the same signatures as the repository
 * interface.
 */
package co.cyranex.cyranex.services.farmPlots.domain

import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface IFarmPlotsUseCase {
    /**
     * Collect this flow to receive plots after calling loadPlots, which itself returns nothing.
     */
    fun getPlots(): Flow<StatefulData<List<FarmPlot>>>
    fun loadPlots()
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
