/*
 * Keeps the selected PlantDateStep, starting at PlantDate, and exposes it read-only so only
 * setSelectedStep can change it.
 */
package co.cyranex.cyranex.features.supplantPlot.plantDate.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PlantDateViewModel : ViewModel() {
    private val mutableSelectedStep = MutableStateFlow(PlantDateStep.PlantDate)
    val selectedStep: StateFlow<PlantDateStep> = mutableSelectedStep

    fun setSelectedStep(newSelectedStep: PlantDateStep) {
        // Setting the current step again emits nothing, because StateFlow skips equal values.
        mutableSelectedStep.value = newSelectedStep
    }
}
