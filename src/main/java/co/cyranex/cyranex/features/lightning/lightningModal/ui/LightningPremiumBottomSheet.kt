/*
 * Shows one lightning strike in a bottom sheet: its formatted time and distance, a map preview
 * with gestures turned off and framed around the strike, and a pager with outdoor and indoor
 * safety tips. The companion show() stores the model and displays the sheet. onCreate builds the
 * tab fragments, and onViewCreated then starts the async map, fills the text, hooks up analytics,
 * attaches the tabs and wires the close button. The map is only configured after onMapReady stores
 * the GoogleMap, and lifecycle callbacks forward resume and pause to the MapView. Every dismissal
 * path reports an analytics event unless the open-map button closed the sheet.
 */
package co.cyranex.cyranex.features.lightning.lightningModal.ui

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.SheetLightningPremiumModalBinding
import co.cyranex.cyranex.features.weatherForecast.lightningAlertUIController.ui.LightningAlertUIModel
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.OpenMapActionMatcher
import co.cyranex.cyranex.services.analytics.IViewPagerTabAnalyticsReportFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.TabLayoutFragment
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.cyranex.utils.convertToDateTimeFormat
import co.cyranex.cyranex.utils.extensions.getDrawable
import co.cyranex.cyranex.utils.extensions.lastIndex
import co.cyranex.cyranex.utils.extensions.setStyle
import co.cyranex.cyranex.views.TabLayoutAdapter
import co.cyranex.cyranex.views.simpleImageAndDescriptionListFragment.ImageAndDescriptionUIModel
import co.cyranex.cyranex.views.simpleImageAndDescriptionListFragment.SimpleImageAndDescriptionListFragment
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.OverlayType
import co.cyranex.core.extensions.show
import co.cyranex.hypmap.assets.concretes.PointMapAsset
import co.cyranex.hypmap.extensions.setAllGesturesEnabled
import co.cyranex.hypmap.extensions.setDynamicAsset
import co.cyranex.hypmap.google.getViewPortBounds
import co.cyranex.hypmap.google.toLatLng

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Bottom sheet with lightning time, distance, a static map preview and two tabs of safety tips.
 * The model is set only by show() and is not put in the arguments, so a sheet recreated by the
 * system, which lacks it, closes.
 */
class LightningPremiumBottomSheet : CyranexBottomSheetFragment(), OnMapReadyCallback {

    override val tagName = "LightningPremiumBottomSheet"

    /**
     * Null until show() sets it. Each reader copes with null: the text stays as laid out, the map
     * point is skipped and analytics report a non-premium user.
     */
    private var lightningAlertUIModel: LightningAlertUIModel? = null

    /**
     * The order defines the pager positions: index 0 is the outdoor tab and index 1 the indoor
     * tab. The adapter, the tab titles and the page-change reporter all index into this list.
     */
    private var fragmentsAndTitles: List<TabLayoutFragment> = emptyList()

    private lateinit var viewBinding: SheetLightningPremiumModalBinding

    /**
     * Created in setAdapter. onDestroyView detaches it without a check, so setAdapter must have
     * run for every created view, which onViewCreated ensures.
     */
    private lateinit var tabLayoutMediator: TabLayoutMediator

    /**
     * Lets setAdapter detach the previous mediator before it builds a new one, so the old mediator
     * is never left attached to the pager.
     */
    private var didAttachAdapter = false

    private val uiHandler: Handler by lazy { UIHandler.get }

    /**
     * Read once by setAdapter and then reset to 0, so any later rebuild of the adapter opens the
     * first tab.
     */
    private var initialTabIndex: Int = 0

    /**
     * Null until onMapReady runs with a context. setupMap and pauseMap leave the MapView alone
     * while it is null.
     */
    private var map: GoogleMap? = null

    /**
     * Set just before the open-map button dismisses the sheet, so that exit is not also counted as
     * a plain dismissal.
     */
    private var didDismissAfterCTAClick = false

    /**
     * Tags each tip list's tab-click analytics event with the tab it belongs to.
     */
    enum class TipTabType(val analyticsValue: String) {
        Indoor("Indoor"),
        Outdoor("Outdoor")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before any view exists, so setTabs only stores the list here, and onViewCreated
        // builds the adapter later.
        initData()
        // Rebuilt by the system without the lightning that only its opener holds: it closes, and
        // reports no dismissal that the user did not make.
        if (savedInstanceState != null) super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = SheetLightningPremiumModalBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The page callback is registered before setAdapter, so the first selection caused by
        // attaching the adapter reaches it and is swallowed.
        initMap()
        applyLightningData()
        addPageChangeAnalyticsReporter()
        setAdapter()
        setCloseButton()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // If the fragment is already detached, the map is never stored and the preview stays
        // unconfigured.
        context?.let { ctx ->
            MapsInitializer.initialize(ctx)
            this.map = googleMap
            googleMap.setStyle(ctx)
            googleMap.setAllGesturesEnabled(false)
            // Covers a map that becomes ready after onResume has already run, when setupMap
            // returned early.
            setupMap()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the MapView and places the point again on each resume. It does nothing until
        // onMapReady has stored the map.
        setupMap()
        // Tracks a details screen view on every resume, not just on first display.
        with(Tracked) {
            Tracked.LightningDetails.Screens.Details()
                .isPremiumUser(lightningAlertUIModel?.isPremium ?: false)
                .track()
        }
    }

    override fun onPause() {
        super.onPause()
        pauseMap()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooks the mediator from the tab layout and pager that belong to the destroyed view.
        tabLayoutMediator.detach()
    }

    override fun dismiss() {
        super.dismiss()
        // Reporting follows super.dismiss(). This covers both the close button and the open-map
        // path, where the flag suppresses the event.
        reportDismissedIfNeeded()
    }

    /**
     * Back presses and outside taps cancel the dialog without calling dismiss(), so they report
     * here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        reportDismissedIfNeeded()
    }

    private fun reportDismissedIfNeeded() {
        if (!didDismissAfterCTAClick) {
            with(Tracked) {
                Tracked.LightningDetails.Events.DetailsDismissed()
                    .isPremiumUser(lightningAlertUIModel?.isPremium ?: false)
                    .track()
            }
        }
    }

    private fun initMap() {
        viewBinding.premiumLightningModalMapContainer.run {
            // The MapView needs its own onCreate before getMapAsync. Passing null restores no
            // saved map state.
            onCreate(null)
            getMapAsync(this@LightningPremiumBottomSheet)
        }
    }

    private fun setupMap() {
        // The local copy gives a non-null map for the rest of the call.
        val map = map ?: return
        viewBinding.premiumLightningModalMapContainer.onResume()
        setSelectedLocation(map)
    }

    private fun pauseMap() {
        if (map == null) return
        viewBinding.premiumLightningModalMapContainer.onPause()
    }

    private fun setSelectedLocation(map: GoogleMap) {
        // Two different coordinates are involved: the marker goes on selectedCoordinate, while the
        // camera frames the lightning's coordinates. Both are needed, so a missing one leaves the
        // map unchanged.
        val coordinate = lightningAlertUIModel?.selectedCoordinate ?: return

        lightningAlertUIModel?.lightning?.coordinates?.let { coordinates ->
            viewBinding.premiumLightningModalMapContainer.post {
                map.apply {
                    setDynamicAsset(PointMapAsset(coordinate))
                    // Frames a viewport of FIFTEEN_KM_IN_METERS around the strike with zero
                    // padding.
                    moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            coordinates.toLatLng().getViewPortBounds(FIFTEEN_KM_IN_METERS),
                            0
                        )
                    )
                }
                // The container is shown only once the camera has moved, so the unpositioned map
                // is not seen.
                viewBinding.premiumLightningModalMapContainer.show()
            }
        }
    }

    private fun initData() {

        // Outdoor tips, shown in the first tab. Each entry pairs a tip string with its icon.
        val data = listOf(
            ImageAndDescriptionUIModel(
                getString(R.string.lightnings_tipshelter),
                getDrawable(R.drawable.ic_shelter)
            ),
            ImageAndDescriptionUIModel(
                getString(R.string.lightning_tipseparate),
                getDrawable(R.drawable.ic_separate)
            ),
            ImageAndDescriptionUIModel(
                getString(R.string.lightning_tiptallstructures),
                getDrawable(R.drawable.ic_tall_buildings)
            ),
            ImageAndDescriptionUIModel(
                getString(R.string.lightning_tipvehicles),
                getDrawable(R.drawable.ic_driving)
            )
        )

        val indoorData = listOf(
            ImageAndDescriptionUIModel(
                getString(R.string.lightning_tipwater),
                getDrawable(R.drawable.ic_water_lightning)
            ),
            ImageAndDescriptionUIModel(
                getString(R.string.lightning_tipelectronic),
                getDrawable(R.drawable.ic_electric_plug)
            ),
            ImageAndDescriptionUIModel(
                getString(R.string.lightning_tipcordedphone),
                getDrawable(R.drawable.ic_phone_cord)
            ),
            ImageAndDescriptionUIModel(
                getString(R.string.lightning_tipwindows),
                getDrawable(R.drawable.ic_window)
            )
        )

        // Each list fragment gets its own pre-tagged tab-click event, which distinguishes the two
        // tabs in analytics.
        val outdoorFragment = SimpleImageAndDescriptionListFragment(
            data,
            with(Tracked) {
                Tracked.LightningDetails.Events.DetailsTabClicked().tipTabType(TipTabType.Outdoor.analyticsValue)
            }
        )

        val indoorFragment = SimpleImageAndDescriptionListFragment(
            indoorData,
            with(Tracked) {
                Tracked.LightningDetails.Events.DetailsTabClicked().tipTabType(TipTabType.Indoor.analyticsValue)
            }
        )

        // The order of this list sets the tab positions and titles used everywhere else.
        setTabs(
            listOf(
                TabLayoutFragment(
                    outdoorFragment,
                    R.string.lightning_outdoorsafetytips
                ),
                TabLayoutFragment(
                    indoorFragment,
                    R.string.lightning_indoor_safetytips
                )
            )
        )
    }

    private fun applyLightningData() {
        // Without a model, the date and distance keep their layout text and the open-map button
        // gets no listener.
        lightningAlertUIModel?.let { lightningAlertUIModel ->
            viewBinding.premiumLightningAlertModalDate.text =
                lightningAlertUIModel.lightning.time.convertToDateTimeFormat()
            viewBinding.premiumLightningAlertModalDistance.text =
                createDistanceString(lightningAlertUIModel.measurement)
            // The handler opens the map, tracks the click, and only then dismisses with the flag
            // set. This keeps the close from being reported as a dismissal.
            viewBinding.premiumLightningModalOpenMap.setOnClickListener {
                tryOpenMap()
                Tracked.LightningDetails.Events.DetailsOpenMapClicked().track()
                dismissAfterCTAClick()
            }
        }
    }

    private fun dismissAfterCTAClick() {
        didDismissAfterCTAClick=true
        dismiss()
    }

    private fun tryOpenMap() {
        // Without a parent fragment nothing opens, yet the caller still tracks the click and
        // closes the sheet.
        val parentFragment = parentFragment ?: return
        val overlays = listOf(OverlayType.Cyranex, OverlayType.Lightning)
        // Builds an open-map scheme for the selected coordinate, which may be null, with the
        // Cyranex and Lightning overlays on.
        ActionInvoker.invoke(
            OpenMapActionMatcher.createSchemeWithData(
                lightningAlertUIModel?.selectedCoordinate,
                overlays
            ),
            parentFragment
        )
    }

    /**
     * Joins the formatted measurement and the all_away string with one space. The measurement uses
     * the alternate unit type, two decimals and always a space before the unit.
     */
    private fun createDistanceString(measurement: HYPMeasurement): String =
        "${
            HYPMeasurementFormatter.format(
                measurement,
                HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                HYPMeasurementFormatter.DecimalPrecisionScale.Two,
                HYPMeasurementFormatter.ShowInterSpace.Always,
                context
            )
        } ${resources.getString(R.string.all_away)}"

    /**
     * Stores the list and builds the adapter at once only if a view exists. Otherwise
     * onViewCreated builds it.
     */
    private fun setTabs(tabs: List<TabLayoutFragment>) {
        fragmentsAndTitles = tabs
        if (view != null) {
            setAdapter()
        }
    }

    private fun setAdapter() {

        // Detaches the old mediator before its pager gets a new adapter.
        if (didAttachAdapter) {
            tabLayoutMediator.detach()
            didAttachAdapter = false
        }

        // A new adapter is created on each call, so the pages always match the current
        // fragmentsAndTitles.
        viewBinding.premiumLightningAlertModalTabViewPager.adapter =
            TabLayoutAdapter(this, fragmentsAndTitles)
        tabLayoutMediator = TabLayoutMediator(
            viewBinding.premiumLightningAlertModalTabLayout,
            viewBinding.premiumLightningAlertModalTabViewPager
        ) { tab, position ->
            tab.text = getString(fragmentsAndTitles[position].tabStringResourceId)
        }
        didAttachAdapter = true
        // Attached only after the adapter is set, because the mediator builds its tabs from that
        // adapter.
        tabLayoutMediator.attach()

        // Capture the index now, since the field is reset before the posted action runs
        val tabIndex = initialTabIndex
        // Posted so the selection runs after the tab layout and pager have been populated.
        uiHandler.post { setToTabIndex(tabIndex) }

        initialTabIndex = 0
    }

    private fun addPageChangeAnalyticsReporter() {
        viewBinding.premiumLightningAlertModalTabViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The first onPageSelected comes from the initial page, not from a user swipe, so it
            // is skipped. Without this, opening the sheet would report a tab screen.
            private var didPagEverSelected = false

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (!didPagEverSelected) {
                    didPagEverSelected = true
                    return
                }
                // Out-of-range positions and fragments that do not implement the report interface
                // send nothing.
                if (position in fragmentsAndTitles.indices) {
                    fragmentsAndTitles[position].fragment.let { fragment ->
                        (fragment as? IViewPagerTabAnalyticsReportFragment)?.reportScreenName()
                    }
                }
            }
        })
    }

    private fun setToTabIndex(tabIndex: Int) {
        // Clamps into the valid tab range. With two tabs and lastIndex 1, an index of 5 becomes 1
        // and -1 becomes 0.
        val index = tabIndex.coerceIn(0, viewBinding.premiumLightningAlertModalTabLayout.lastIndex)
        viewBinding.premiumLightningAlertModalTabLayout.setScrollPosition(index, 0f, true)
        // Moves the pager without animation so it stays in step with the tab indicator set just
        // above.
        viewBinding.premiumLightningAlertModalTabViewPager.setCurrentItem(index, false)
    }

    private fun setCloseButton() {
        viewBinding.premiumLightningAlertModalCloseButton.setOnClickListener {
            // Goes through the dismiss() override, so it reports a dismissal.
            dismiss()
        }
    }

    companion object {
        fun show(
            lightningAlertUIModel: LightningAlertUIModel,
            fragment: Fragment
        ) {
            val bottomSheet = LightningPremiumBottomSheet()
            // Assigned before showing so the model exists when onCreate and onViewCreated run. The
            // sheet is shown through the caller's parent fragment manager, along with the caller's
            // view height, which is null if it has no view.
            bottomSheet.lightningAlertUIModel = lightningAlertUIModel
            bottomSheet.show(
                fragment.parentFragmentManager,
                fragment.view?.height
            )
        }
    }
}
