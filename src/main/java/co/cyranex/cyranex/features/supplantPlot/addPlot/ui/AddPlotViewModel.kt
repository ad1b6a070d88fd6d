/*
 * Runs the add-plot wizard. A fixed, ordered list of steps maps each navigation destination to
 * what happens after it, and the list's order is the wizard's order. getStepFor finds a
 * destination's step together with its position. addPlot saves the finished plot, reloads the
 * plots, and records the plot's place as a saved location.
 */
package co.cyranex.cyranex.features.supplantPlot.addPlot.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.farmPlots.domain.CropTypeData
import co.cyranex.cyranex.services.farmPlots.domain.IFarmMetadataUseCase
import co.cyranex.cyranex.services.farmPlots.domain.IFarmPlotsUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import java.util.Date

class AddPlotViewModel(
    private val farmMetadataUseCase: IFarmMetadataUseCase,
    private val farmPlotsUseCase: IFarmPlotsUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase
) : ViewModel() {
    /**
     * List order is step order, and every step except the last navigates to the next destination.
     * The last step completes the plot instead. For example, acreSizeFragment sits at index 2, so
     * it is step three of six.
     */
    private val addPlotSteps by lazy {
        listOf(
            AddPlotStep(R.id.setPlotFragment, NavigateToNextStep(R.id.namePlotFragment)),
            AddPlotStep(R.id.namePlotFragment, NavigateToNextStep(R.id.acreSizeFragment)),
            AddPlotStep(R.id.acreSizeFragment, NavigateToNextStep(R.id.cropTypeFragment)),
            AddPlotStep(R.id.cropTypeFragment, NavigateToNextStep(R.id.soilTypeFragment)),
            AddPlotStep(R.id.soilTypeFragment, NavigateToNextStep(R.id.plantDateFragment)),
            AddPlotStep(R.id.plantDateFragment, CompleteAddingPlot)
        )
    }

    /**
     * This is six with the list above.
     */
    val numberOfStepsToAddPlot by lazy { addPlotSteps.size }

    /**
     * Returns the first step whose destination matches, along with its index. It returns null for
     * a destination that is not in the list.
     */
    fun getStepFor(destinationId: Int): IndexedValue<AddPlotStep>? =
        addPlotSteps.withIndex().firstOrNull { (_, value) -> value.destinationId == destinationId }

    fun loadFarmMetadataIfNeeded() {
        farmMetadataUseCase.loadFarmMetadataIfNeeded()
    }

    /**
     * The three calls run one after another. If adding the plot throws, the plots are not reloaded
     * and no location is saved.
     */
    suspend fun addPlot(
        acreSize: Int,
        plotName: String,
        soilType: String,
        location: Location,
        initialStageDate: Date?,
        plantTime: Date?,
        cropTypesData: List<CropTypeData>?
    ) {
        farmPlotsUseCase.addPlot(
            acreSize = acreSize,
            plotName = plotName,
            soilType = soilType,
            coordinate = location.coordinate,
            initialStageDate = initialStageDate,
            plantTime = plantTime,
            cropTypesData = cropTypesData
        )
        farmPlotsUseCase.loadPlots()

        // The saved location is named after the plot, but it keeps the chosen location's
        // coordinate, address and country code.
        savedLocationsUseCase.upsertLocation(
            Location.get(
                name = plotName,
                coordinate = location.coordinate,
                address = location.address,
                countryCode = location.countryCode
            )
        )
    }
}
