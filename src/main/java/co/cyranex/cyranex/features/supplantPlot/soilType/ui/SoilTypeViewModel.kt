/*
 * Passes the farm metadata use case's soil option list through to the UI layer.
 */
package co.cyranex.cyranex.features.supplantPlot.soilType.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.farmPlots.domain.IFarmMetadataUseCase

class SoilTypeViewModel(private val farmMetadataUseCase: IFarmMetadataUseCase) : ViewModel() {
    /**
     * Suspends, so it must be called from a coroutine; the list is returned as given.
     */
    suspend fun getSoilOptions(): List<String> = farmMetadataUseCase.getSoilOptions()
}
