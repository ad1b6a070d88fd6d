/*
 * Shows a bottom sheet with a horizontal list of overlay types that can be toggled, and below it a
 * legend list that animates to its new height whenever its content changes. The opener passes the
 * available overlays, the selected overlays and a listener through create. onViewCreated then
 * builds both lists, seeds the view model with the selection and starts observing legend items.
 * Each toggle goes first to the view model and then to the opener's listener. Legend items are
 * rebuilt when either the selected layers or the weather data emits, and each non-empty result is
 * posted to the UI handler before being applied and animated.
 */
package co.cyranex.cyranex.features.map.ui.legend.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import co.cyranex.cyranex.databinding.SheetFragmentLegendBinding
import co.cyranex.cyranex.features.map.ui.legend.di.ILegendInjectable
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.core.common.OverlayType
import co.cyranex.core.extensions.show
import co.cyranex.core.statefulLiveDataUtils.getSuccessData
import co.cyranex.hypmap.legendView.LegendItem
import co.cyranex.statefulLiveData.core.StatefulData

private const val ANIMATION_DURATION_MILLISECONDS = 250L
private const val TAG = "LegendBottomSheet"

class LegendBottomSheet : CyranexBottomSheetFragment(), ILegendInjectable {

    companion object {

        /**
         * Values are set straight on the new instance. An empty availableOverlayTypes is only
         * reported through reportOpenError, and the sheet is still returned.
         */
        fun create(
            availableOverlayTypes: List<OverlayType>,
            selectedStaticLayers: List<OverlayType>,
            selectedOverlayTypesListener: OverlayTypeAdapter.ISelectedOverlayTypesListener
        ) = LegendBottomSheet().apply {
            this.availableOverlayTypes = availableOverlayTypes
            this.selectedOverlayTypes = selectedStaticLayers
            this.selectedOverlayTypesListener = selectedOverlayTypesListener

            if (availableOverlayTypes.isEmpty()) {
                reportOpenError("Error creating LegendBottomSheet - availableOverlayTypes is empty")
            }
        }
    }

    override val tagName: String = TAG
    private lateinit var viewModel: LegendViewModel
    private lateinit var viewBinding: SheetFragmentLegendBinding
    private var selectedOverlayTypes: List<OverlayType> = emptyList()
    private var availableOverlayTypes: List<OverlayType> = emptyList()
    private var selectedOverlayTypesListener: OverlayTypeAdapter.ISelectedOverlayTypesListener? = null

    private val injector = createInjector()
    private val legendViewModelFactory: ILegendViewModelFactory by injector.inject()
    private val uiHandler: Handler by lazy { UIHandler.get }

    /**
     * Built at construction, but it only reads viewModel when a toggle fires, which is after
     * onCreate has assigned it.
     */
    private val selectedOverlayTypesMediatorListener = createSelectedOverlayTypesMediatorListener()
    private val legendAdapter = LegendAdapter(ArrayList())

    /**
     * Each source recomputes the legend from its own new value plus the other source's current
     * value. For example, while the weather data is not a StatefulData.Success, null is passed as
     * the weather data.
     */
    private fun createLegendItemsLiveData() = MediatorLiveData<List<LegendItem>>().apply {
        addSource(viewModel.selectedStaticLayers) { selectedOverlayTypes ->
            this.value = viewModel.updateLegendItems(
                selectedOverlayTypes,
                viewModel.selectedLocationWeatherData.getSuccessData(),
                context
            )
        }
        addSource(viewModel.selectedLocationWeatherData) { weatherDataState ->
            this.value = viewModel.updateLegendItems(
                viewModel.selectedStaticLayers.value as List<OverlayType>?,
                (weatherDataState as? StatefulData.Success)?.data,
                context
            )
        }
    }

    private fun createSelectedOverlayTypesMediatorListener() =
        object : OverlayTypeAdapter.ISelectedOverlayTypesListener {
            override fun onCheckedStaticLayersChanged(staticLayerChange: OverlayTypeAdapter.StaticLayerChange) {
                viewModel.updateSelectedStaticLayers(staticLayerChange)
                selectedOverlayTypesListener?.onCheckedStaticLayersChanged(staticLayerChange)
            }
        }

    // Animates the legend list height from its previous height to its newly measured height
    private fun fadeInTranslateLegendList(oldYValue: Int) {
        measureExpandGroupHeight()

        // Runs from the height the list had before the update to the height it now wants. For
        // example, 0 to 480 steps the layout height through the intermediate values over 250 ms.
        ValueAnimator.ofInt(oldYValue, viewBinding.legendSheetLegendList.measuredHeight).apply valueAnimator@{
            duration = ANIMATION_DURATION_MILLISECONDS
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                // Frames that arrive after the fragment stops being visible are dropped, so a
                // hidden view is not resized.
                if (!isVisible) {
                    return@addUpdateListener
                }

                viewBinding.legendSheetLegendList.layoutParams?.height = it.animatedValue as Int
                viewBinding.legendSheetLegendList.requestLayout()
            }

            val set = AnimatorSet().apply {
                play(this@valueAnimator)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                        viewBinding.legendSheetLegendList.show()
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // Unpins the height from the last animated pixel value, so later content
                        // can size the list normally.
                        viewBinding.legendSheetLegendList.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }
                })
            }

            set.start()
        }
    }

    private fun initLegendList() {
        // Seeds the view model before observeLegendItems subscribes, so the first legend build can
        // use the opener's selection.
        viewModel.setSelectedStaticLayers(selectedOverlayTypes)
        with(viewBinding.legendSheetLegendList) {
            layoutManager = LinearLayoutManager(this.context)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            setHasFixedSize(true)
            adapter = legendAdapter
        }
    }

    private fun initOverlaysList() {
        val adapter = OverlayTypeAdapter(availableOverlayTypes, selectedOverlayTypes).apply {
            this.selectedOverlayTypesListener = selectedOverlayTypesMediatorListener
        }

        with(viewBinding.legendSheetLayersList) {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            this.adapter = adapter


            // Posted so the scroll runs after this setup returns and the adapter is attached,
            // bringing the selected overlay into view.
            uiHandler.post {
                scrollToPosition(adapter.getSelectedPosition())
            }
        }
    }

    private fun measureExpandGroupHeight() {
        // An UNSPECIFIED height with the current width as EXACTLY gives the height the list wants
        // at its present width. If the list has not been laid out yet, the width is 0.
        val heightSpecMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val widthSpecMeasure = View.MeasureSpec.makeMeasureSpec(
            viewBinding.legendSheetLegendList.width,
            View.MeasureSpec.EXACTLY
        )
        viewBinding.legendSheetLegendList.measure(widthSpecMeasure, heightSpecMeasure)
    }

    private fun observeLegendItems() {
        // Null or empty lists are ignored, so the legend keeps its previous rows instead of
        // collapsing.
        createLegendItemsLiveData().observe(viewLifecycleOwner) { legendItems ->
            if (legendItems.isNullOrEmpty()) return@observe

            setLegendList(legendItems)
        }
    }

    private fun setDoneButton() {
        viewBinding.legendSheetDone.setOnClickListener { dismiss() }
    }

    private fun setLegendList(legendItems: List<LegendItem>) {
        // The height is read inside the post and before updateData, so the animation starts from
        // the size the old items occupied.
        uiHandler.post {
            val height = viewBinding.legendSheetLegendList.height
            legendAdapter.updateData(legendItems)
            fadeInTranslateLegendList(height)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment and built through the injected factory, so the view model
        // outlives configuration changes of this fragment.
        viewModel = ViewModelProviders.of(this, legendViewModelFactory).get(LegendViewModel::class.java)
        // Rebuilt by the system without the listener that only its opener holds: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = SheetFragmentLegendBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initLegendList seeds the selection that observeLegendItems then combines
        // with the weather data.
        initOverlaysList()
        initLegendList()
        observeLegendItems()
        setDoneButton()
    }
}
