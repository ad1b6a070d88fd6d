/*
 * Shows a nowcast chart alongside a small map in a bottom sheet, and plays the map's overlay
 * through the chart's time range. The companion `show` sets the view state and location on a new
 * instance before showing it. If the sheet is created without them, it dismisses itself and skips
 * all setup. On resume it waits for the map to be ready, asks the view model to preload overlay
 * tiles for the chart's first-to-last times, and starts a 250 ms step loop once tiles arrive.
 * Pausing, tile failure or a loop exception clears `shouldTimelinePlay`, which ends the loop, and
 * keep-screen-on follows the play state.
 */
package co.cyranex.cyranex.features.nowcast.nowcastModal.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.SheetNowcastModalBinding
import co.cyranex.cyranex.features.map.ui.timeline.TimelinePlayState
import co.cyranex.cyranex.features.nowcast.nowcastModal.di.INowcastBottomSheetInjectable
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.OpenMapActionMatcher
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.keepScreenOn
import co.cyranex.cyranex.utils.extensions.displayMetrics
import co.cyranex.cyranex.utils.extensions.setup
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.views.nowcastView.NowcastViewState
import co.cyranex.core.common.OverlayType
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.models.enterpriseApi.MapOverlayTile
import co.cyranex.hypmap.HYPMapContainerFragment
import co.cyranex.hypmap.assets.concretes.PointMapAsset
import co.cyranex.hypmap.layers.IOverlayTileBatchManager
import co.cyranex.hypmap.layers.StaticLayerViewModel
import java.util.Date
import kotlinx.coroutines.delay
import org.rewedigital.katana.androidx.viewmodel.viewModel

class NowcastBottomSheet : CyranexBottomSheetFragment(), INowcastBottomSheetInjectable {

    private val viewModel by viewModel<NowcastBottomSheetViewModel>()
    override val tagName: String = "NowcastBottomSheet"
    private lateinit var viewBinding: SheetNowcastModalBinding
    private lateinit var nowcastViewState: NowcastViewState
    private lateinit var selectedLocation: Location
    private var mapContainer: HYPMapContainerFragment? = null
    /**
     * Passed to `launchAndForget` so that an exception inside the play loop is logged under
     * `tagName` and playback is reset; `tagName` is declared above, so it is already set when this
     * is built.
     */
    private val playTimelineEventHandler = createPlayTimelineEventHandler()
    private var timelinePlayState = TimelinePlayState.STOPPED
    /**
     * Exit flag for the play loop, read only after each step's delay, so clearing it lets the
     * current step finish and then stops the loop.
     */
    private var shouldTimelinePlay = true
    private val overlayTileBatchListener = createOverlayTileBatchListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        closeIfInvalidData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = SheetNowcastModalBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `dismiss` in `onCreate` does not stop this lifecycle pass, so the same check guards
        // setup, which reads both lateinit properties and would throw if they were unset.
        if (!::nowcastViewState.isInitialized || !::selectedLocation.isInitialized) return
        setupMap()
        setupNowcastView()
        setCloseButton()
    }

    override fun onResume() {
        super.onResume()
        Tracked.NowcastDetails.Screens.NowcastDetails().track()
        // A new map-ready listener is registered on every resume, so each return to the sheet
        // preloads again and restarts playback.
        preloadOverlayTilesForPlay()
    }

    override fun onPause() {
        super.onPause()
        pauseTimelinePlay()
    }

    private fun closeIfInvalidData() {
        if (!::nowcastViewState.isInitialized || !::selectedLocation.isInitialized) {
            dismiss()
        }
    }

    private fun setupNowcastView() = view?.let {
        //Trying to set the state of the nowcast view will create the bitmap which needs to wait until the view is laid out so, to avoid creating the bitmap twice, we check if the layout is done and set the state in both cases.
        if (it.isLaidOut && !it.isLayoutRequested) {
            viewBinding.nowcastModalNowcast.applyState(nowcastViewState)
        } else {
            //wait for the layout to complete before attempting to draw the bitmap
            val layoutListener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removing the listener first makes the state apply once; otherwise every
                    // later layout change would apply it again and rebuild the bitmap.
                    it.removeOnLayoutChangeListener(this)
                    viewBinding.nowcastModalNowcast.applyState(nowcastViewState)
                }
            }
            it.addOnLayoutChangeListener(layoutListener)
        }
    }

    private fun setupMap() {
        // If the child fragment is absent, `mapContainer` stays null and every map call below does
        // nothing.
        mapContainer = childFragmentManager.findFragmentById(R.id.nowcastModal_mapContainer) as? HYPMapContainerFragment
        mapContainer?.setup(false)
        setSelectedLocation()
        setMapStaticAssets()
        viewBinding.nowcastModalOpenMap.setOnClickListener {
            Tracked.NowcastDetails.Events.OpenMapClicked().track()
            tryOpenMap()
            dismiss()
        }
    }

    private fun setSelectedLocation() =
        mapContainer?.setSelectedAsset(PointMapAsset(selectedLocation.coordinate, selectedLocation.name, R.drawable.ic_pin))

    private fun setMapStaticAssets() =
        mapContainer?.setStaticLayers(setOf(StaticLayerViewModel(OverlayType.Cyranex)))

    private fun preloadOverlayTilesForPlay() =
        mapContainer?.setMapReadyListener(object : HYPMapContainerFragment.IMapReadyListener {
            override fun onMapReady() {
                // No visible tiles, or an empty entry list or null first or last data, returns
                // early, so tiles are never preloaded and playback never starts; for example,
                // entries from 10:00 to 11:00 request tiles for that span.
                val visibleTiles = mapContainer?.visibleTiles ?: return
                val startTime = nowcastViewState.dataSet.dataEntries.firstOrNull()?.data as Date? ?: return
                val endTime = nowcastViewState.dataSet.dataEntries.lastOrNull()?.data as Date? ?: return
                val overlayTypes = listOf(OverlayType.Cyranex)
                viewModel.preloadOverlayTilesForPlay(visibleTiles, startTime, endTime, overlayTypes, viewLifecycleScope, overlayTileBatchListener)
            }
        })

    private fun createOverlayTileBatchListener() = object : IOverlayTileBatchManager.IOverlayTileBatchListener {
        override fun onOverlayTilesLoaded(overlayTypes: List<OverlayType>, loadedOverlayTiles: List<MapOverlayTile>) {
            // Tiles are handed to the map before the loop starts, so each `setDate` step can draw
            // from already loaded tiles.
            mapContainer?.prepareMapOverlayTiles(overlayTypes, loadedOverlayTiles)
            playOverlayTilesOverTime()
        }

        override fun onOverlayTilesFailed(throwable: Throwable) {
            // Setting STOPPED before the reset makes its PLAYING check fail, so the state stays
            // STOPPED rather than becoming PAUSED.
            timelinePlayState = TimelinePlayState.STOPPED
            resetTimelinePlay()
        }
    }

    private fun playOverlayTilesOverTime() {
        timelinePlayState = TimelinePlayState.PLAYING
        shouldTimelinePlay = true
        activity?.keepScreenOn(true)
        // Runs in the view lifecycle scope and also ends on its own once the view is gone.
        viewLifecycleScope.launchAndForget(playTimelineEventHandler) {
            while (view != null) {
                viewBinding.nowcastModalNowcast.apply {
                    incrementSelectedBarIndex()
                    // A null observation time leaves the map date unchanged for that step; the
                    // view model sets how many minutes each step spans.
                    getSelectedBarObservationTime()?.also { date -> mapContainer?.setDate(date, viewModel.tilesMinutesPerStep) }
                }
                //interval between timeline steps
                delay(250)

                if (!shouldTimelinePlay) break
            }
        }
    }

    private fun resetTimelinePlay() {
        // Without a view, the reset does nothing, not even stopping the tile loading.
        view ?: return
        viewModel.stopLoadingOverlayTilesForPlay()
        shouldTimelinePlay = false
        if (timelinePlayState == TimelinePlayState.PLAYING) pauseTimelinePlay()
    }

    private fun pauseTimelinePlay() {
        shouldTimelinePlay = false
        timelinePlayState = TimelinePlayState.PAUSED
        activity?.keepScreenOn(false)
    }

    private fun createPlayTimelineEventHandler() = ConcurrentEventHandler { _, throwable ->
        LoggerFactory.get.error(tagName, "An exception has occurred while playing overlay tiles over time - $throwable")
        resetTimelinePlay()
    }

    private fun tryOpenMap() {
        // Without a parent fragment nothing is invoked, but the click handler still dismisses the
        // sheet.
        val hostFragment = parentFragment ?: return
        ActionInvoker.invoke(OpenMapActionMatcher.createSchemeWithData(selectedLocation.coordinate, listOf(OverlayType.Cyranex)), hostFragment)
    }

    private fun setCloseButton() {
        viewBinding.nowcastModalCloseButton.setOnClickListener {
            Tracked.NowcastDetails.Events.CloseClicked().track()
            dismiss()
        }
    }

    companion object {

        internal fun show(nowcastViewState: NowcastViewState, location: Location, fragmentManager: FragmentManager) {
            // The last fragment in the manager supplies the context used to measure the height; if
            // there is none, a null height is passed on.
            val hostFragment = fragmentManager.fragments.lastOrNull()
            val sheetHeightPx = resolveSheetHeight(hostFragment?.context)
            // Both properties are set before `show` so they are already present when `onCreate`
            // checks them.
            NowcastBottomSheet().apply {
                this.nowcastViewState = nowcastViewState
                this.selectedLocation = location
            }.show(fragmentManager, sheetHeightPx)
        }

        /**
         * Height is the screen height minus the theme's action bar size; for example, a 2400 px
         * screen with a 168 px action bar gives 2232 px. A missing attribute falls back to 0,
         * which gives the full screen height.
         */
        private fun resolveSheetHeight(context: Context?) =
            context?.displayMetrics?.heightPixels?.minus(context.theme?.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))?.getDimensionPixelSize(0, 0) ?: 0)
    }
}
