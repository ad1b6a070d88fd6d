/*
 * Holds what the user enters across the add-plot steps, along with the signals passed between
 * those steps and their host. Most of the entered values are plain properties with private
 * setters. Only the plot name, the map-enabled flag and the idle map coordinate are exposed as
 * StateFlows that can be observed. Map moves, advance requests and exit requests go out on event
 * buses instead. resetAddPlotData clears the entered state but leaves the buses alone, and
 * getAddPlotSharedViewModel resolves the instance for a given activity.
 */
package co.cyranex.cyranex.features.supplantPlot.addPlot.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.farmPlots.domain.CropTypeData
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.MutableEventBus
import co.cyranex.cyranex.utils.asEventBus
import co.cyranex.cyranex.utils.send
import co.cyranex.core.common.Coordinate
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Date
import org.rewedigital.katana.androidx.viewmodel.viewModelNow

/**
 * The add-plot flow's state shared by its steps (kept in the activity's ViewModelStore): what each
 * step entered, and the events that the steps send to the AddPlotFragment that hosts them.
 */
class AddPlotSharedViewModel : ViewModel() {
    /**
     * These plain properties cannot be observed, so a step has to read them when it needs them.
     * They change only through the setters below or through resetAddPlotData.
     */
    var acreSize: Int? = null
        private set
    /**
     * The name is kept as a StateFlow, unlike the other inputs, so that steps can react to each
     * change. setPlotName stores a String copy rather than the CharSequence it is given.
     */
    private val mutablePlotName = MutableStateFlow<CharSequence?>(null)
    val plotName: StateFlow<CharSequence?> = mutablePlotName.asStateFlow()
    var soilType: String? = null
        private set
    var plotLocation: Location? = null
        private set
    var cropTypesData: List<CropTypeData>? = null
        private set
    var initialStageDate: Date? = null
        private set
    var plantTime: Date? = null
        private set

    /**
     * The map starts out enabled, and resetAddPlotData sets it back to true, so each new flow
     * begins with the map usable.
     */
    private val mutableIsMapEnabled = MutableStateFlow(true)
    val isMapEnabled: StateFlow<Boolean> = mutableIsMapEnabled.asStateFlow()
    private val mutableMapIdleSelectedCoordinate = MutableStateFlow<Coordinate?>(null)
    val mapIdleSelectedCoordinate: StateFlow<Coordinate?> = mutableMapIdleSelectedCoordinate.asStateFlow()

    /**
     * Unlike the StateFlows above, these buses carry one-off events rather than a current value,
     * and resetAddPlotData does not clear them.
     */
    private val mutableMapMoveEventBus = MutableEventBus<MapMoveEvent>()
    val mapMoveEventBus: SharedFlow<MapMoveEvent> = mutableMapMoveEventBus.asEventBus()
    private val mutableAdvanceEventBus = MutableEventBus<Unit>()
    val advanceEventBus: SharedFlow<Unit> = mutableAdvanceEventBus.asEventBus()
    private val mutableExitAddPlotEventBus = MutableEventBus<ExitAddPlotEvent>()
    val exitAddPlotEventBus: SharedFlow<ExitAddPlotEvent> = mutableExitAddPlotEventBus.asEventBus()

    fun setAcreSize(acreSize: Int?) {
        this.acreSize = acreSize
    }

    /**
     * The text is copied, so later edits of an Editable do not change the stored name.
     */
    fun setPlotName(plotName: CharSequence?) {
        mutablePlotName.value = plotName?.toString()
    }

    fun setSoilType(soilType: String?) {
        this.soilType = soilType
    }

    fun setPlotLocation(plotLocation: Location?) {
        this.plotLocation = plotLocation
    }

    fun setCropTypesData(cropTypesData: List<CropTypeData>?) {
        // toList makes a new list, so later changes to the caller's list do not change the stored
        // crop types.
        this.cropTypesData = cropTypesData?.toList()
    }

    fun setInitialStageDate(initialStageDate: Date?) {
        this.initialStageDate = initialStageDate
    }

    fun setPlantTime(plantTime: Date?) {
        this.plantTime = plantTime
    }

    fun setMapEnabled(isEnabled: Boolean) {
        mutableIsMapEnabled.value = isEnabled
    }

    fun setMapIdleSelectedCoordinate(coordinate: Coordinate?) {
        mutableMapIdleSelectedCoordinate.value = coordinate
    }

    fun moveMap(mapMoveEvent: MapMoveEvent) {
        mutableMapMoveEventBus.send(mapMoveEvent)
    }

    fun advance() {
        mutableAdvanceEventBus.send(Unit)
    }

    fun exitAddPlot(exitAddPlotEvent: ExitAddPlotEvent) {
        mutableExitAddPlotEventBus.send(exitAddPlotEvent)
    }

    /**
     * Forgets everything entered, so the next add-plot flow starts empty.
     */
    fun resetAddPlotData() {
        acreSize = null
        mutablePlotName.value = null
        soilType = null
        plotLocation = null
        cropTypesData = null
        initialStageDate = null
        plantTime = null
        // Restores the flag's starting value, not false.
        mutableIsMapEnabled.value = true
        mutableMapIdleSelectedCoordinate.value = null
    }
}

/**
 * Returns null when there is no activity, and callers must handle that case. Otherwise it builds
 * this injectable's injector and asks Katana for the view model tied to that activity. Any
 * Throwable thrown along the way is logged as a warning with its stack trace and turned into null
 * rather than being rethrown.
 */
fun <T : IInjectable> T.getAddPlotSharedViewModel(fragmentActivity: FragmentActivity?): AddPlotSharedViewModel? {
    fragmentActivity ?: return null

    return try {
        val injector = createInjector()
        injector.viewModelNow<AddPlotSharedViewModel>(fragmentActivity)
    }
    catch(t: Throwable) {
        LoggerFactory.get.warning(TAG, "Failed to get AddPlotSharedViewModel - ${t.stackTraceString}")
        null
    }
}

private const val TAG = "AddPlotSharedViewModel"
