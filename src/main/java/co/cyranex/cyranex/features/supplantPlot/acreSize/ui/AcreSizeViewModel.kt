/*
 * Supplies acre-size choices for a picker, turning the farm metadata use case's size options into
 * display strings and mapping between list positions and sizes. Each method fetches the options
 * anew through that use case.
 */
package co.cyranex.cyranex.features.supplantPlot.acreSize.ui

import androidx.lifecycle.ViewModel
import co.cyranex.api.extensions.safeGet
import co.cyranex.cyranex.services.farmPlots.domain.IFarmMetadataUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class AcreSizeViewModel(
    private val farmMetadataUseCase: IFarmMetadataUseCase,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    /**
     * Runs on defaultDispatcher, which is Dispatchers.Default unless one is injected.
     */
    suspend fun getAcreSizeDisplayValues() = withContext(defaultDispatcher) {
        getAcreSizeOptions().sizes.map { it.toString() }.toTypedArray()
    }

    suspend fun getAcreSizeForIndex(index: Int): Int? {
        return getAcreSizeOptions().sizes.safeGet(index)
    }

    suspend fun getDefaultAcreSizeIndex(): Int {
        return getIndexForAcreSize(getAcreSizeOptions().defaultSize)
    }

    private suspend fun getIndexForAcreSize(acreSize: Int): Int {
        // Returns -1 when no size equals acreSize, so the default index can be -1.
        return getAcreSizeOptions().sizes.indexOfFirst { it == acreSize }
    }

    private suspend fun getAcreSizeOptions() = farmMetadataUseCase.getAcreSizeOptions()
}
