/*
 * Implements IFarmPlotsApi by building one network call object per operation, each against
 * weatherBasePath and the current app context, and handing it to the authenticated executor.
 * Adding and deleting a plot return the response as a raw string, while listing plots goes through
 * the wrapped-response extension to produce a GetFarmPlotsResponse.
 */
package co.cyranex.cyranex.services.farmPlots.data

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.executeForWrappedResponse
import co.cyranex.cyranex.services.farmPlots.domain.CropTypeData
import co.cyranex.core.common.Coordinate
import co.cyranex.core.extensions.toJSONArray
import java.util.Date

class FarmPlotsApi (
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider
): IFarmPlotsApi {
    /**
     * Every parameter except acreSize may be null; the crop types are turned into a JSON array
     * only when the list is present, so a null list stays null.
     */
    override suspend fun addPlot(acreSize: Int, plotName: String?, soilType: String?, coordinate: Coordinate?, initialStageDate: Date?, plantTime: Date?, cropTypesData: List<CropTypeData>?): String {
        return authenticatedNetworkCallExecutor
            .executeForRawStringResponse {
                // The call object is built inside the lambda, so appContext is read when the
                // executor invokes it.
                AddFarmPlotNetworkCall(
                    weatherBasePath,
                    appContextProvider.appContext,
                    acreSize,
                    plotName,
                    soilType,
                    coordinate,
                    initialStageDate,
                    plantTime,
                    cropTypesData?.toJSONArray()
                )
            }
    }

    override suspend fun getPlots(): GetFarmPlotsResponse {
        return authenticatedNetworkCallExecutor.executeForWrappedResponse {
            GetFarmPlotsNetworkCall(
                weatherBasePath,
                appContextProvider.appContext
            )
        }
    }

    /**
     * plotId is passed through unchanged, and the result is returned as a String without being
     * decoded into a type here.
     */
    override suspend fun deletePlot(plotId: Int): String {
        return authenticatedNetworkCallExecutor.executeForRawStringResponse {
            DeleteFarmPlotNetworkCall(
                weatherBasePath,
                appContextProvider.appContext,
                plotId
            )
        }
    }

}
