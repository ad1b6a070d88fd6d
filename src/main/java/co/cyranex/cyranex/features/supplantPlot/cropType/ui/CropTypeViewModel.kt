/*
 * Runs a drill-down crop type picker: the first level comes from the use case's crop options, and
 * picking an item makes its sub-options the new unselected list. The chosen path is held twice, as
 * UI models for display and as CropTypeData for the caller. Before each pick the current
 * unselected list is pushed on a stack, so unselecting restores the level the item came from.
 * Levels with a single option are taken automatically, adding to the data path but not to the
 * selected UI models.
 */
package co.cyranex.cyranex.features.supplantPlot.cropType.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.cyranex.cyranex.services.farmPlots.domain.CropOption
import co.cyranex.cyranex.services.farmPlots.domain.CropTypeData
import co.cyranex.cyranex.services.farmPlots.domain.IFarmMetadataUseCase
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

private const val TAG = "CropTypeViewModel"

class CropTypeViewModel(
    private val farmMetadataUseCase: IFarmMetadataUseCase,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {
    /**
     * Ordered path of chosen ids and types, including auto-selected single options, so it can be
     * longer than the selected UI list.
     */
    private val selectedCropTypesData = mutableListOf<CropTypeData>()
    /**
     * Stack with one entry per selected UI model, each the unselected list shown when that model
     * was picked.
     */
    private val previousUnselectedCropTypeUIModels = mutableListOf<List<CropTypeItemUIModel>>()
    private val mutableSelectedCropTypeUIModels = MutableStateFlow<List<CropTypeItemUIModel>>(emptyList())
    private val mutableUnselectedCropTypeUIModels = MutableStateFlow<List<CropTypeItemUIModel>>(emptyList())
    val selectedCropTypeUIModels = mutableSelectedCropTypeUIModels.asStateFlow()
    val unselectedCropTypeUIModels = mutableUnselectedCropTypeUIModels.asStateFlow()
    /**
     * Emits true once the current level offers nothing more to pick, such as when an option has no
     * sub-options.
     */
    val shouldShowNextButton =
        unselectedCropTypeUIModels
            .map { it.isEmpty() }

    fun initializeCropTypeList() {
        viewModelScope.launchAndForget {
            try {
                val cropOptions = farmMetadataUseCase.getCropOptions()
                mutableUnselectedCropTypeUIModels.value = createCropTypeItemUIModels(cropOptions)
            } catch (e: Throwable) {
                // Cancellation ends quietly; any other failure is only logged and the lists stay
                // empty.
                if (e.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(TAG, "Failed to initialize crop type list - $e")
            }
        }
    }

    fun selectCropTypeItemUIModel(cropTypeItemUIModel: CropTypeItemUIModel) {
        viewModelScope.launchAndForget {
            try {
                addToSelectedCropTypeUIModels(cropTypeItemUIModel)
                addToSelectedCropTypesData(cropTypeItemUIModel)
                // The push must happen before the unselected list is replaced, or unselecting
                // could not bring back this level.
                previousUnselectedCropTypeUIModels.add(mutableUnselectedCropTypeUIModels.value)
                mutableUnselectedCropTypeUIModels.value = createCropTypeItemUIModels(
                    cropTypeItemUIModel.options,
                    cropTypeItemUIModel.color
                )
            } catch (e: Throwable) {
                if (e.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(TAG, "Failed to select crop type item UI model - $e")
            }
        }
    }

    fun unselectCropTypeItemUIModel(item: CropTypeItemUIModel) {
        removeCropTypesDataUpToThis(item)
        removeCropTypeItemUIModelsUpToThis(item)
    }

    fun popLastSelectedCropType(): Boolean {
        val selectedCropTypeUIModels = selectedCropTypeUIModels.value
        if (selectedCropTypeUIModels.isEmpty()) return false

        unselectCropTypeItemUIModel(selectedCropTypeUIModels.last())
        return true
    }

    /**
     * Returns the backing list itself, so later selections change what the caller holds.
     */
    fun getCurrentSelectedCropTypesData(): List<CropTypeData> = selectedCropTypesData

    private fun removeCropTypeItemUIModelsUpToThis(cropTypeItemUIModel: CropTypeItemUIModel) {
        val mutableSelectedCropTypeUIModels =
            selectedCropTypeUIModels.value.toMutableList()
        if (mutableSelectedCropTypeUIModels.isEmpty()) return

        // Pops models and stack entries from the end until the target is last; for selected
        // [A,B,C] and stack [L0,L1,L2], unselecting B drops C and L2.
        var currentCropTypeUIModel = mutableSelectedCropTypeUIModels.lastIndex
        while (
            currentCropTypeUIModel >= 0 &&
            mutableSelectedCropTypeUIModels[currentCropTypeUIModel] != cropTypeItemUIModel
        ) {
            previousUnselectedCropTypeUIModels.removeLastOrNull()
            mutableSelectedCropTypeUIModels.removeLastOrNull()
            currentCropTypeUIModel = mutableSelectedCropTypeUIModels.lastIndex
        }

        // The target itself is removed here; in the example this leaves [A].
        if (currentCropTypeUIModel >= 0) {
            mutableSelectedCropTypeUIModels.removeLastOrNull()
        }

        this.mutableSelectedCropTypeUIModels.value = mutableSelectedCropTypeUIModels
        // Restores the list B was chosen from (L1 in the example) and pops it, leaving stack [L0]
        // in step with [A].
        mutableUnselectedCropTypeUIModels.value = previousUnselectedCropTypeUIModels.last()
        previousUnselectedCropTypeUIModels.removeLastOrNull()
    }

    private fun removeCropTypesDataUpToThis(cropTypeItemUIModel: CropTypeItemUIModel) {
        // Iterates a reversed copy while removing from the real list's end, stopping after the
        // match; data [A, a1, B, b1] with B unselected becomes [A, a1].
        val lowerIterator = selectedCropTypesData.reversed().iterator()
        while (lowerIterator.hasNext()) {
            val cropType = lowerIterator.next()
            selectedCropTypesData.removeLastOrNull()

            if (cropType.id == cropTypeItemUIModel.id && cropType.type == cropTypeItemUIModel.type) break
        }
    }

    private fun addToSelectedCropTypeUIModels(cropTypeItemUIModel: CropTypeItemUIModel) {
        val mutableSelectedCropTypeUIModels = selectedCropTypeUIModels.value.toMutableList()
        mutableSelectedCropTypeUIModels.add(cropTypeItemUIModel)
        this.mutableSelectedCropTypeUIModels.value = mutableSelectedCropTypeUIModels
    }

    private fun addToSelectedCropTypesData(cropTypeItemUIModel: CropTypeItemUIModel) {
        selectedCropTypesData.add(
            CropTypeData(
                cropTypeItemUIModel.id,
                cropTypeItemUIModel.type
            )
        )
    }

    // A single option is selected automatically and its sub-options are offered instead.
    private suspend fun createCropTypeItemUIModels(
        cropOptions: List<CropOption>,
        color: String? = null
    ): List<CropTypeItemUIModel> =
        if (cropOptions.size == 1) {
            // For options [X] with X offering [Y, Z], X is recorded as chosen and models for Y and
            // Z are returned; this repeats while each level has one option.
            val cropOption = cropOptions.first()
            selectedCropTypesData.add(CropTypeData(cropOption.id, cropOption.type))
            createCropTypeItemUIModels(cropOption.options)
        } else {
            // An empty option list maps to an empty result, which makes the next button show.
            withContext(defaultDispatcher) {
                // Text falls back to the id, and color falls back to the color passed in from the
                // parent item.
                cropOptions.map { cropOption ->
                    CropTypeItemUIModel(
                        id = cropOption.id,
                        type = cropOption.type,
                        text = cropOption.displayName ?: cropOption.id,
                        icon = cropOption.icon,
                        solidIcon = cropOption.solidIcon,
                        options = cropOption.options,
                        color = cropOption.color ?: color,
                    )
                }
            }
        }
}
