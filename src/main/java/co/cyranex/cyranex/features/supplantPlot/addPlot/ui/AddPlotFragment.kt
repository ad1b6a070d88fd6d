/*
 * Runs a multi-step flow for adding a plot: a nested navigation host shows one step at a time over
 * a satellite map that carries a fixed marker. Step fragments reach this fragment through a shared
 * view model, and its advance, exit, map-move and map-enabled flows are collected for as long as
 * the view exists. An advance looks up the step for the current destination and either navigates
 * onward or, on the last step, sends the collected fields to this fragment's own view model.
 * Destination changes update the step indicator and the previous button, and the flow ends by
 * posting a Boolean fragment result and going back.
 */
package co.cyranex.cyranex.features.supplantPlot.addPlot.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentAddPlotBinding
import co.cyranex.cyranex.features.supplantPlot.addPlot.di.IAddPlotInjectable
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.confirmationBottomSheet.IConfirmationBottomSheetListener
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.utils.navigate
import co.cyranex.cyranex.views.extensions.setPosition
import co.cyranex.core.common.Coordinate
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.setScaleXY
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.warning
import co.cyranex.hypmap.HYPMapContainerFragment
import co.cyranex.hypui.dpToPx
import java.security.InvalidParameterException
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG = "AddPlotFragment"

private const val ADD_PLOT_RESULT_BUNDLE_KEY = "addPlotBundleKey"
/**
 * Used both as the map's zoom ceiling and as the zoom for every programmatic move, so moveMap
 * always zooms fully in.
 */
private const val MAP_MAX_ZOOM_LEVEL = 20f
/**
 * While the map pans, the marker shadow grows to 1.43 times its size at half opacity; onMapIdle
 * puts both back to 1.
 */
private const val MAP_MARKER_SHADOW_MOVING_SCALE = 1.43f
private const val MAP_MARKER_SHADOW_MOVING_OPACITY = .5f
/**
 * The -8 dp is converted to pixels once, when the value is initialized; a negative translationY
 * lifts the marker while the map moves.
 */
internal val MAP_MARKER_MOVING_TRANSLATION_PX = (-8).dpToPx

class AddPlotFragment : CyraNexFragment(), IAddPlotInjectable {
    /**
     * Stays null until the host container has been laid out, so until then advance and the
     * previous button do nothing.
     */
    private var addPlotNavigationHost: NavHostFragment? = null
    /**
     * Null if the child with that id is not a HYPMapContainerFragment, in which case every map
     * call is skipped.
     */
    private var mapContainer: HYPMapContainerFragment? = null
    private lateinit var viewBinding: FragmentAddPlotBinding

    private val viewModel by viewModel<AddPlotViewModel>()

    /**
     * Taken from the hosting activity so that step fragments share it; the value is nullable and
     * every use goes through ?., so a null skips observing and submitting.
     */
    private val addPlotSharedViewModel by lazy {
        getAddPlotSharedViewModel(activity)
    }
    private val mapMovementListener by lazy {
        createMapMovementListener()
    }
    /**
     * Lazy, so repeated exit requests reuse one sheet instance.
     */
    private val exitAddPlotConfirmationSheet by lazy {
        ExitAddPlotConfirmationSheet()
    }
    private val exitAddPlotConfirmationListener by lazy {
        createExitAddPlotConfirmationListener()
    }

    private val addPlotNavController: NavController?
        get() = addPlotNavigationHost?.let(NavHostFragment::findNavController)
    /**
     * A NavHostFragment's primary navigation fragment is the destination currently shown; this is
     * null if that fragment does not implement IAddPlotNavFragment.
     */
    private val currentDisplayedAddPlotNavFragment: IAddPlotNavFragment?
        get() {
            val childFragmentManager = addPlotNavigationHost?.childFragmentManager
            return childFragmentManager?.primaryNavigationFragment as? IAddPlotNavFragment
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate, so it runs once per fragment instance and not again when the view is
        // recreated.
        viewModel.loadFarmMetadataIfNeeded()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentAddPlotBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The map container is assigned before the observers start, so the first map events find
        // it in place; the navigation host may still resolve later, after layout.
        setupAddPlotNavigationHost()
        setupMapContainer()
        setupStepIndicator()
        setupPreviousButton()
        setupExitButton()
        setupScrollHint()
        observeAdvanceEvents()
        observeExitAddPlotEvents()
        observeMapMoveEvents()
        observeIsMapEnabled()
    }

    private fun observeIsMapEnabled() {
        // Collection stops when the view lifecycle ends; unlike the other observers, every failure
        // here, cancellation included, is logged as a warning.
        viewLifecycleScope.launchAndForget {
            runCatching {
                addPlotSharedViewModel?.isMapEnabled?.collect { isMapEnabled ->
                    handleIsMapEnabled(isMapEnabled)
                }
            }.onFailure {
                LoggerFactory.get.warning("AddPlotFragment", "An error occurred while observing is map enabled - $it")
            }
        }
    }

    private fun observeMapMoveEvents() {
        viewLifecycleScope.launchAndForget {
            runCatching {
                addPlotSharedViewModel?.mapMoveEventBus?.collect { mapMoveEvent ->
                    moveMap(mapMoveEvent)
                }
            }.onFailure {
                if (!it.isCoroutineCancellationException()) {
                    LoggerFactory.get.error("AddPlotFragment", "An error occurred while observing map move events - $it")
                }
            }
        }
    }

    private fun observeAdvanceEvents() {
        viewLifecycleScope.launchAndForget {
            runCatching {
                // Advance events carry no data; each emission triggers one advance.
                addPlotSharedViewModel?.advanceEventBus?.collect {
                    advance()
                }
            }.onFailure {
                if (!it.isCoroutineCancellationException()) {
                    LoggerFactory.get.error("AddPlotFragment", "An error occurred while observing advance events - $it")
                }
            }
        }
    }

    private fun observeExitAddPlotEvents() {
        viewLifecycleScope.launchAndForget {
            runCatching {
                addPlotSharedViewModel?.exitAddPlotEventBus?.collect { exitAddPlotEvent ->
                    exitAddPlot(exitAddPlotEvent)
                }
            }.onFailure {
                if (!it.isCoroutineCancellationException()) {
                    LoggerFactory.get.error("AddPlotFragment", "An error occurred while observing exit add plot events - $it")
                }
            }
        }
    }

    private fun exitAddPlot(exitAddPlotEvent: ExitAddPlotEvent) {
        // The exit button always asks first; events from steps may choose to leave straight away.
        if (exitAddPlotEvent.showConfirmation) {
            confirmExitAddPlot()
        } else {
            resetAddPlotDataAndExit()
        }
    }

    private fun resetAddPlotDataAndExit() {
        // Clears the shared step data before leaving.
        addPlotSharedViewModel?.resetAddPlotData()
        exitFlow()
    }

    private fun exitFlow() {
        handleBackPress()
    }

    private fun moveMap(mapMoveEvent: MapMoveEvent) {
        // Every move centres on the event's coordinate at MAP_MAX_ZOOM_LEVEL, animated only if the
        // event asks for it.
        mapContainer?.moveTo(
            coordinate = mapMoveEvent.toCoordinate,
            zoomLevel = MAP_MAX_ZOOM_LEVEL,
            withAnimation = mapMoveEvent.withAnimation,
        )
    }

    private fun handleIsMapEnabled(isMapEnabled: Boolean) {
        // Turns all map gestures on or off together; while they are off the user cannot pan, so
        // the coordinate chosen at idle stays fixed.
        mapContainer?.setAllGesturesEnabled(isMapEnabled)
    }

    private fun advance() {
        // Chain: current destination id, then its step from the view model, then that step's next
        // action. Any null link, such as an unresolved controller or a destination with no step,
        // ends silently. NavigateToNextStep slides in its destinationId; CompleteAddingPlot
        // submits the plot.
        addPlotNavController?.currentDestination?.id?.let(viewModel::getStepFor)
            ?.value
            ?.addPlotNextAction
            ?.let { nextAction ->
                when (nextAction) {
                    is NavigateToNextStep -> navigateToNextStep(nextAction)
                    CompleteAddingPlot -> completeAddingPlot()
                }
            }
    }

    private fun completeAddingPlot() {
        // The finish message appears before the submission starts.
        viewBinding.addPlotFragmentFinishMessage.show()
        viewLifecycleScope.launchAndForget {
            // The result is true only if addPlot returns without throwing. Any other failure is
            // logged and posts false, while cancellation posts nothing. The finally block leaves
            // the flow in every case, cancellation included.
            try {
                runCatching {
                    addPlot()
                    setAddPlotFragmentResult(true)
                }.onFailure { exception ->
                    if (!exception.isCoroutineCancellationException()) {
                        LoggerFactory.get.error("AddPlotFragment", "Failed to add plot - $exception")
                        setAddPlotFragmentResult(false)
                    }
                }
            } finally {
                exitFlow()
            }
        }
    }

    private fun setAddPlotFragmentResult(wasPlotAdded: Boolean) {
        // Posted on the activity's fragment manager under ADD_PLOT_RESULT_KEY; readers decode it
        // with getResultFromBundle. Nothing is posted if the activity is null.
        activity?.supportFragmentManager?.setFragmentResult(
            ADD_PLOT_RESULT_KEY,
            bundleOf(ADD_PLOT_BUNDLE_KEY to wasPlotAdded)
        )
    }

    private suspend fun addPlot() {
        // Fields are checked in order, and the first null throws InvalidParameterException naming
        // it. For example, with acreSize and plotName set but soilType null, the message is "null
        // parameter [soilType]", and completeAddingPlot then posts false.
        addPlotSharedViewModel?.let { addPlotViewModel ->
            val acreSize = addPlotViewModel.acreSize
                ?: throw InvalidParameterException("null parameter [acreSize]")
            // plotName is a holder whose value is turned into a String.
            val plotName = addPlotViewModel.plotName.value?.toString()
                ?: throw InvalidParameterException("null parameter [plotName]")
            val soilType = addPlotViewModel.soilType
                ?: throw InvalidParameterException("null parameter [soilType]")
            val plotLocation = addPlotViewModel.plotLocation
                ?: throw InvalidParameterException("null parameter [location]")
            val cropTypesData = addPlotViewModel.cropTypesData
                ?: throw InvalidParameterException("null parameter [cropTypesData]")
            val initialStageDate = addPlotViewModel.initialStageDate
                ?: throw InvalidParameterException("null parameter [initialStageDate]")
            val plantTime = addPlotViewModel.plantTime
                ?: throw InvalidParameterException("null parameter [plantTime]")

            viewModel.addPlot(
                acreSize = acreSize,
                plotName = plotName,
                soilType = soilType,
                location = plotLocation,
                initialStageDate = initialStageDate,
                plantTime = plantTime,
                cropTypesData = cropTypesData,
            )
        }
    }

    private fun navigateToNextStep(nextStep: NavigateToNextStep) {
        (addPlotNavController ?: return).navigate(
            resId = nextStep.destinationId,
            navOptions = NavigationUtils.slideFromRightNavOptions,
        )
    }

    /**
     * The NavHostFragment is looked up only once its container has been laid out. Otherwise the
     * same lookup waits for the first layout change. Both paths attach a destination listener that
     * ignores destinations with no step.
     */
    private fun setupAddPlotNavigationHost() {
        viewBinding.addPlotFragmentAddPlotNavigationHost.apply {
            // Inside apply, childFragmentManager resolves to this fragment's manager, because a
            // View has no such member.
            if (isLaidOut && !isLayoutRequested) {
                addPlotNavigationHost =
                    childFragmentManager.findFragmentById(R.id.addPlotFragment_addPlotNavigationHost) as? NavHostFragment
                addPlotNavController?.addOnDestinationChangedListener { _, destination, _ ->
                    val stepFor = viewModel.getStepFor(destination.id) ?: return@addOnDestinationChangedListener
                    setStepIndicatorForDestination(stepIndex = stepFor.index)
                    setPreviousButtonForStepIndex(stepIndex = stepFor.index)
                }
            } else {
                addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first so that later layout passes cannot register duplicate
                            // destination listeners.
                            view?.removeOnLayoutChangeListener(this)
                            addPlotNavigationHost =
                                childFragmentManager.findFragmentById(R.id.addPlotFragment_addPlotNavigationHost) as? NavHostFragment
                            addPlotNavController?.addOnDestinationChangedListener { _, destination, _ ->
                                val stepFor = viewModel.getStepFor(destination.id) ?: return@addOnDestinationChangedListener
                                setStepIndicatorForDestination(stepIndex = stepFor.index)
                                setPreviousButtonForStepIndex(stepIndex = stepFor.index)
                            }
                        }
                    }
                )
            }
        }
    }

    private fun setPreviousButtonForStepIndex(stepIndex: Int) {
        // Hidden on the first step (index 0) and shown from the second step on.
        viewBinding.addPlotFragmentPreviousButton.showOrHideByCondition(stepIndex > 0)
    }

    private fun setupPreviousButton() {
        viewBinding.addPlotFragmentPreviousButton.setOnClickListener {
            // Going back is left to the step that is showing, so each step decides what "previous"
            // means.
            currentDisplayedAddPlotNavFragment?.onPreviousClicked()
        }
    }

    private fun setupScrollHint() {
        // Fades from the surface colour at the bottom to transparent at the top.
        viewBinding.addPlotFragmentScrollHintView.background = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(getColor(R.color.colorSingleSurface), Color.TRANSPARENT)
        )
    }

    private fun setupExitButton() {
        viewBinding.addPlotFragmentExitButton.setOnClickListener {
            exitAddPlot(ExitAddPlotEvent(showConfirmation = true))
        }
    }

    private fun setupMapContainer() {
        // Looked up in this fragment's child manager; the map is switched to satellite view and
        // given the zoom cap and the movement listener.
        mapContainer =
            childFragmentManager.findFragmentById(R.id.addPlotFragment_mapContainer) as? HYPMapContainerFragment
        mapContainer?.apply {
            maxZoomLevel = MAP_MAX_ZOOM_LEVEL
            setIsSatelliteMapType(true)
            addMapMovementListener(mapMovementListener)
        }
    }

    private fun setStepIndicatorForDestination(stepIndex: Int) {
        viewBinding.addPlotFragmentStepIndicator.setPosition(stepIndex)
    }

    private fun setupStepIndicator() {
        // Set once; positions come from step indices in the destination listener.
        viewBinding.addPlotFragmentStepIndicator.count = viewModel.numberOfStepsToAddPlot
    }

    private fun createMapMovementListener(): HYPMapContainerFragment.IMapMovementListener {
        // Raises the marker and enlarges the shadow while panning, then on idle restores them and
        // stores the reported coordinate in the shared view model as the chosen location.
        return object : HYPMapContainerFragment.IMapMovementListener {
            override fun onMapMove() {
                viewBinding.addPlotFragmentMapMarker.translationY = MAP_MARKER_MOVING_TRANSLATION_PX
                viewBinding.addPlotFragmentMapMarkerShadow.apply {
                    setScaleXY(MAP_MARKER_SHADOW_MOVING_SCALE)
                    alpha = MAP_MARKER_SHADOW_MOVING_OPACITY
                }
            }

            override fun onMapIdle(coordinate: Coordinate) {
                viewBinding.addPlotFragmentMapMarker.translationY = 0f
                viewBinding.addPlotFragmentMapMarkerShadow.apply {
                    setScaleXY(1f)
                    alpha = 1f
                }
                addPlotSharedViewModel?.setMapIdleSelectedCoordinate(coordinate)
            }
        }
    }

    private fun confirmExitAddPlot() {
        // The listener is reassigned before every show, since the lazy sheet instance is reused.
        val fragmentManager = parentFragmentManager
        with(exitAddPlotConfirmationSheet) {
            listener = exitAddPlotConfirmationListener
            show(fragmentManager)
        }
    }

    private fun createExitAddPlotConfirmationListener(): IConfirmationBottomSheetListener {
        return object : IConfirmationBottomSheetListener {
            /**
             * Confirming clears the shared data and leaves; declining leaves the flow as it is.
             */
            override fun onPositive() {
                resetAddPlotDataAndExit()
            }

            override fun onNegative() { /* Action not required */
            }
        }
    }

    companion object {
        private const val ADD_PLOT_BUNDLE_KEY = "addPlotBundleKey"

        const val ADD_PLOT_RESULT_KEY = "addPlotResultKey"

        /**
         * Opens the flow from the caller's navigation graph with the slide-in animation; the
         * caller listens for ADD_PLOT_RESULT_KEY to learn the outcome.
         */
        fun open(hostFragment: Fragment) {
            NavHostFragment.findNavController(hostFragment).navigate(
                resId = R.id.addPlotFragment,
                navOptions = NavigationUtils.slideFromRightNavOptions
            )
        }

        /**
         * getBoolean returns false when the key is missing, so an absent value reads as "no plot
         * added".
         */
        fun getResultFromBundle(bundle: Bundle): Boolean = bundle.getBoolean(ADD_PLOT_BUNDLE_KEY)
    }
}
