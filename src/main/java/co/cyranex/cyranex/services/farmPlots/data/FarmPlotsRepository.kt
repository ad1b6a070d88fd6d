/*
 * Keeps the farm plot list in a state flow that callers observe through getPlots and refresh with
 * loadPlots. loadPlots marks the state as loading, fetches plots from the API in the app-wide
 * scope and publishes either the result or the error. addPlot and deletePlot only forward to the
 * API and leave the observed list untouched until the next loadPlots.
 */
package co.cyranex.cyranex.services.farmPlots.data

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.farmPlots.domain.CropTypeData
import co.cyranex.cyranex.services.farmPlots.domain.FarmPlot
import co.cyranex.cyranex.services.farmPlots.domain.IFarmPlotsRepository
import co.cyranex.cyranex.utils.MutableStatefulFlow
import co.cyranex.cyranex.utils.asStatefulFlow
import co.cyranex.core.common.Coordinate
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Date

private const val TAG = "FarmPlotsRepository"

class FarmPlotsRepository(
    private val farmPlotsApi: IFarmPlotsApi,
    private val appScopeProvider: IAppScopeProvider,
): IFarmPlotsRepository {
    /**
     * Starts as a success with an empty list, so observers see no plots rather than a loading
     * state before the first load.
     */
    private val mutablePlots: MutableStateFlow<StatefulData<List<FarmPlot>>> = MutableStatefulFlow<List<FarmPlot>>(StatefulData.Success(listOf()))
    private val plots: Flow<StatefulData<List<FarmPlot>>> = mutablePlots.asStatefulFlow()
    override fun getPlots() = plots

    override fun loadPlots() {
        // Keep the current plots as loading data while reloading
        val loadingData = when (val value = mutablePlots.value) {
            is StatefulData.Success -> value.data
            is StatefulData.Loading -> value.loadingData as? List<FarmPlot>
            else -> null
        }
        // Previous plots carry over: Success([a, b]) becomes Loading([a, b]), while an Error
        // becomes Loading(null).
        mutablePlots.value = StatefulData.Loading(loadingData)
        // Runs detached, so loadPlots returns at once; overlapping calls each fetch, and whichever
        // finishes last sets the state.
        appScopeProvider.appScope.launchAndForget {
            try {
                val response = farmPlotsApi.getPlots()
                mutablePlots.value = StatefulData.Success(response.plots)
            } catch (e: Throwable) {
                // On cancellation the state stays at Loading with the old plots.
                if (e.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(TAG, "Failed while loading plots - $e")
                mutablePlots.value = StatefulData.Error(e)
            }
        }
    }

    override suspend fun addPlot(acreSize: Int, plotName: String?, soilType: String?, coordinate: Coordinate?, initialStageDate: Date?, plantTime: Date?, cropTypesData: List<CropTypeData>?) {
        farmPlotsApi.addPlot(acreSize, plotName, soilType, coordinate, initialStageDate, plantTime, cropTypesData)
    }

    override suspend fun deletePlot(plotId: Int) {
        farmPlotsApi.deletePlot(plotId)
    }
}
