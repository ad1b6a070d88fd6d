/*
 * Passes plot requests straight to the repository: addPlot, loadPlots and deletePlot forward their
 * arguments unchanged. Results from loadPlots reach callers only through the flow that getPlots
 * returns.
 */
package co.cyranex.cyranex.services.farmPlots.domain

import co.cyranex.core.common.Coordinate
import java.util.Date

class FarmPlotsUseCase(
    private val farmPlotsRepository: IFarmPlotsRepository
): IFarmPlotsUseCase {

    override fun getPlots() = farmPlots
    override suspend fun addPlot(
        acreSize: Int,
        plotName: String?,
        soilType: String?,
        coordinate: Coordinate?,
        initialStageDate: Date?,
        plantTime: Date?,
        cropTypesData: List<CropTypeData>?,
    ) {
        farmPlotsRepository.addPlot(acreSize, plotName, soilType, coordinate, initialStageDate, plantTime, cropTypesData)
    }

    override fun loadPlots() {
        farmPlotsRepository.loadPlots()
    }

    override suspend fun deletePlot(plotId: Int) {
        farmPlotsRepository.deletePlot(plotId)
    }

    /**
     * Fetched once at construction, so every getPlots call returns this same flow rather than
     * asking the repository again.
     */
    private val farmPlots = farmPlotsRepository.getPlots()
}
