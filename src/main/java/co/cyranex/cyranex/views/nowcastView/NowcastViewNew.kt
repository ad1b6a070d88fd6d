/*
 * Shows a precipitation card: a bar graph drawn over labelled intensity lines, an alert preview, a
 * "Set Alert" button and an hours selector, or a premium paywall in their place. The init block
 * reads XML flags, builds the intensity background, fills the selector and wires the gesture and
 * click handlers, all inside the constructor and before any state arrives. applyState then either
 * paints the paywall with a remote-config color or pushes the data set, alert and button state.
 * Both paths go through shouldShowPremiumContent, which swaps the free and premium groups. User
 * actions leave the view only through nowcastListener, and selectedBarIndex is shared by the
 * bar-stepping and observation-time methods.
 */
package co.cyranex.cyranex.views.nowcastView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.annotation.ColorRes
import co.cyranex.api.extensions.safeGet
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewNowcastNewBinding
import co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui.NowcastHours
import co.cyranex.cyranex.services.nowcast.ui.AlertUIModel
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.views.GraphLineView
import co.cyranex.cyranex.views.SelectorControl
import co.cyranex.cyranex.views.barGraphView.BarGraphView
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.isVisible
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition
import java.util.Date

/**
 * NOW_INDEX is the first bar, and NO_INDEX (-1) marks that no bar is selected.
 */
private const val NOW_INDEX = 0
private const val NO_INDEX = -1
/**
 * This order sets the selector's option order, and setSelectedNowcastHours finds an option's
 * position by matching its data against these values.
 */
private val NOWCAST_HOURS_OPTIONS = listOf(
    NowcastHours.OneHour,
    NowcastHours.ThreeHours,
    NowcastHours.SixHours
)

class NowcastViewNew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    //region [[-- Variables & Initialization --]]
    var nowcastListener: INowcastListener? = null
    // The property initializer runs before the init block, so the binding is already inflated and
    // attached to this view when init touches its children.
    private val viewBinding: ViewNowcastNewBinding =
        ViewNowcastNewBinding.inflate(context.inflater, this, true)
    // All four flags default to true and change only when XML sets the attribute to false.
    private var showDetailsArrow = true
    private var isShowSetAlertButton = true
    private var showNowcastHoursSelector = true
    private var isGraphSkimmable = true

    // Selected Bar index.
    private var selectedBarIndex: Int = NO_INDEX

    // This color is applied only when the free look is restored, so a new value takes effect on
    // the next non-paywall applyState.
    @ColorRes
    var titleColorResource: Int = R.color.Content_Secondary

    // initAttributes must run first so that applyAttributes hides the chevron or selector before
    // the rest is set up; the gesture handlers read isGraphSkimmable at touch time, not here.
    init {
        initAttributes(attrs)
        setupGraphIntensityLines()
        setupNowcastHoursSelectorOptions()
        setupScrollDetection()
        setupClickListeners()
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Without attrs every flag keeps its true default, and skipping applyAttributes changes
        // nothing.
        attrs ?: return
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.NowcastViewNew,
            0,
            0
        ).apply {
            showDetailsArrow = getBoolean(R.styleable.NowcastViewNew_showDetailsArrow, true)
            isShowSetAlertButton = getBoolean(R.styleable.NowcastViewNew_showSetAlertButton, true)
            showNowcastHoursSelector = getBoolean(R.styleable.NowcastViewNew_showNowcastHoursSelector, true)
            isGraphSkimmable = getBoolean(R.styleable.NowcastViewNew_isGraphSkimmable, true)
        }.recycle()

        // Visibility is applied once here, so these flags cannot be changed later through code.
        applyAttributes()
    }

    /**
     * Applies possible [NowcastViewNew]  attributes from XML.
     */
    private fun applyAttributes() {
        // invisible() is used, so the chevron still takes up its space in the layout.
        if (!showDetailsArrow) {
            viewBinding.nowcastViewChevron.invisible()
        }
        if (!showNowcastHoursSelector) {
            viewBinding.nowcastViewNowcastHoursSelector.invisible()
        }
    }

    /**
     * Sets click listeners.
     */
    private fun setupClickListeners() {
        // A root click and a single tap on the gesture overlay both end in onDetailsClick.
        viewBinding.root.setOnClickListener { nowcastListener?.onDetailsClick() }
        viewBinding.nowcastViewPremiumButton.setOnClickListener { nowcastListener?.onPremiumHintClick() }
        viewBinding.nowcastViewSetAlertButton.setOnClickListener {
            // The button is hidden before the listener is told; a later applyState with
            // shouldShowSetAlert true can show it again.
            it.hide()
            nowcastListener?.onAddAlertClicked()
        }
    }
    //endregion [[ Variables & Initialization ]]

    //region [[ -- External Functions -- ]]
    /**
     * Updates [NowcastViewNew] with all data from [nowcastViewState].
     */
    fun applyState(nowcastViewState: NowcastViewState) {
        // The paywall branch leaves the graph data, alert preview and button state as they were.
        // Color.parseColor throws if the config string is not a valid color.
        if (nowcastViewState.shouldShowPremiumPaywall) {
            showPremiumPaywall(
                Color.parseColor(
                    RemoteConfigManager.config.nowcastCardNonPremiumBackgroundColor
                )
            )
        } else {
            updateDataSet(nowcastViewState.dataSet)
            updateAlertUIModel(nowcastViewState.alertUIModel)
            setAlertButton(nowcastViewState.shouldShowSetAlert)
        }

        // This runs on both branches, so the selector shows the chosen hours under the paywall
        // too.
        setSelectedNowcastHours(nowcastViewState.selectedNowcastHours)
    }

    fun hideSetAlertButton() {
        viewBinding.nowcastViewSetAlertButton.hide()
    }

    /**
     * Select next Bar.
     */
    fun incrementSelectedBarIndex() {
        // If there is no data, the index becomes NO_INDEX. If the current index is within range,
        // it moves forward by one (0 becomes 1). Any other value, including NO_INDEX, restarts at
        // 0 (-1 becomes 0).
        when {
            // Make sure that graph has data.
            viewBinding.nowcastViewNowcastGraph.dataEntries.isEmpty() -> selectedBarIndex = NO_INDEX

            // Select next index if index exists.
            viewBinding.nowcastViewNowcastGraph.dataEntries.indices.contains(selectedBarIndex) -> selectedBarIndex++

            // Reinit index to now (0)
            else -> selectedBarIndex = NOW_INDEX
        }
        // This is called even when the index is NO_INDEX because the graph is empty.
        viewBinding.nowcastViewNowcastGraph.selectBarForDataEntryIndex(selectedBarIndex, false)
    }

    /**
     * @return Observation time of selected bar.
     */
    fun getSelectedBarObservationTime(): Date? = viewBinding.nowcastViewNowcastGraph
        .dataEntries.safeGet(selectedBarIndex)?.data
    //endregion [[ External Functions ]]

    //region [[ -- Views Update -- ]]
    /**
     * Update the graph view.
     */
    private fun updateDataSet(dataSet: BarGraphView.DataSet<Date>) {
        // Each free-state update calls shouldShowPremiumContent(false) first, so any one of them
        // clears the paywall look. Repeating the call is harmless.
        shouldShowPremiumContent(false)
        viewBinding.nowcastViewNowcastGraph.updateDataSet(dataSet)
    }

    /**
     * Updates alert preview.
     */
    private fun updateAlertUIModel(alertUIModel: AlertUIModel?) {
        shouldShowPremiumContent(false)
        viewBinding.nowcastViewAlertView.updateData(alertUIModel)
    }

    /**
     * Controls [NowcastViewNew]'s "Set Alert" button visibility.
     */
    private fun setAlertButton(shouldShowSetAlert: Boolean) {
        shouldShowPremiumContent(false)
        with(viewBinding.nowcastViewSetAlertButton) {
            // The button shows only when the state asks for it and the XML flag allows it.
            showOrHideByCondition(shouldShowSetAlert && isShowSetAlertButton)
        }
    }

    /**
     * Sets selected Nowcast hours.
     */
    private fun setSelectedNowcastHours(selectedNowcastHours: NowcastHours?) {
        with(viewBinding.nowcastViewNowcastHoursSelector) {
            val targetItemIndex =
                options.indexOfFirst { it.data == selectedNowcastHours }
            setSelected(targetItemIndex, false)
        }
    }

    /**
     * Paywall designs.
     */
    private fun showPremiumPaywall(premiumColor: Int) {
        // The reset of colors happens only for false, so these paywall colors stay until the next
        // non-paywall applyState.
        shouldShowPremiumContent(true)
        val whiteColor = getColor(R.color.AlwaysWhite)
        with(viewBinding) {
            nowcastViewRoot.background = ColorDrawable(premiumColor)
            nowcastViewPremiumButton.setTextColor(premiumColor)
            nowcastViewTitle.setTextColor(whiteColor)
            nowcastViewNowcastHoursSelector.setStrokeColor(whiteColor)
            nowcastViewNowcastHoursSelector.setSelectedColors(whiteColor, premiumColor)
            nowcastViewNowcastHoursSelector.setOptionTextColor(whiteColor)
        }
    }
    //endregion [[ Views Update ]]

    //region [[ -- Views Setup -- ]]
    /**
     * Setup scroll/gesture detection over the graph.
     */
    private fun setupScrollDetection() {
        viewBinding.nowcastViewScrollDetection.setSimpleOnGestureListener(
            object : GestureDetector.SimpleOnGestureListener() {
                // This stores the finger position minus the indicator's current offset, so a drag
                // moves the indicator from where it already is. Example: rawX 300 with an offset
                // of 120 gives 180; at rawX 350 the graph then receives 170.
                private var motionDownX = 0f

                override fun onDown(e: MotionEvent): Boolean {
                    // When skimming is turned off, both onDown and onScroll decline the gesture.
                    if (isGraphSkimmable.not()) return false
                    motionDownX = e.rawX -
                        viewBinding.nowcastViewNowcastGraph.verticalIndicatorTranslationX
                    return true
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    if (isGraphSkimmable.not()) return false
                    // This keeps parent views from taking over the horizontal drag while bars are
                    // being skimmed.
                    viewBinding.root.requestDisallowInterceptTouchEvent(true)
                    viewBinding.nowcastViewNowcastGraph.selectBarFor(e2.rawX - motionDownX)
                    // This fires on every scroll step, so it can run many times during one drag.
                    nowcastListener?.onGraphScrolled()
                    return true
                }

                // A tap on the overlay counts as a details click, the same as the root click
                // listener.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    nowcastListener?.onDetailsClick()
                    return true
                }
            }
        )
    }

    /**
     * Creates GraphLines for all different intensities.
     */
    private fun setupGraphIntensityLines() {
        // Each Space has height 0 and weight 1, and each line wraps its content. The four equal
        // spacers therefore place the heavy, medium and light lines at evenly spaced heights, from
        // top to bottom.
        val views = mutableListOf<View>()

        // Heavy line
        views.add(Space(context).apply { layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f) })
        views.add(
            GraphLineView(context).apply {
                label = getString(R.string.all_heavy)
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
        )

        // Medium line
        views.add(Space(context).apply { layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f) })
        views.add(
            GraphLineView(context).apply {
                label = getString(R.string.all_med)
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
        )

        // Light line
        views.add(Space(context).apply { layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f) })
        views.add(
            GraphLineView(context).apply {
                label = getString(R.string.all_light)
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
        )

        // The last spacer sits below the light line, so it is not pushed against the bottom edge.
        views.add(Space(context).apply { layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f) })

        val parentLinearLayout = LinearLayout(context).also {
            it.orientation = LinearLayout.VERTICAL
            views.forEach { view ->
                it.addView(view)
            }
        }

        // The vertical layout is handed to the graph as its background, so the bars draw over the
        // intensity lines.
        viewBinding.nowcastViewNowcastGraph.addGraphBackground(parentLinearLayout)
    }

    /**
     * Prepares all options for nowcast hours option selector.
     */
    private fun setupNowcastHoursSelectorOptions() {
        with(viewBinding.nowcastViewNowcastHoursSelector) {
            // Each option keeps its NowcastHours as data, which is what setSelectedNowcastHours
            // and onOptionSelected depend on.
            options = NOWCAST_HOURS_OPTIONS.map {
                val stringRepresentation = it.getStringRepresentation(context)
                SelectorControl.SelectorControlOption(stringRepresentation, data = it)
            }
            listener = object : SelectorControl.ISelectorControlListener {

                override fun onOptionSelected(option: SelectorControl.SelectorControlOption) {
                    // Options whose data is not a NowcastHours are ignored, and the listener is
                    // not called for them.
                    val nowcastHour = option.data as? NowcastHours ?: return
                    nowcastListener?.onNowcastHoursOptionSelected(nowcastHour)
                }
            }
        }
    }

    private fun shouldShowPremiumContent(shouldShow: Boolean) {
        // The free group is made invisible, not hidden, when the paywall shows.
        viewBinding.nowcastViewFreeGroup.showOrInvisibleByCondition(shouldShow.not())
        viewBinding.nowcastViewPremiumGroup.showOrHideByCondition(shouldShow)
        with(viewBinding.nowcastViewSetAlertButton) {
            // The Set Alert button is only ever made invisible here, never shown; setAlertButton
            // decides when it becomes visible again.
            if (shouldShow && isVisible) {
                invisible()
            }
        }
        if (shouldShow.not()) {
            with(viewBinding) {
                // These lines return the root, title and selector colors to the free look after a
                // paywall. The stroke goes back to the selector's own backgroundStrokeColor.
                nowcastViewRoot.background = ColorDrawable(getColor(R.color.transparent))
                nowcastViewTitle.setTextColor(getColor(titleColorResource))
                nowcastViewNowcastHoursSelector.setStrokeColor(
                    nowcastViewNowcastHoursSelector.backgroundStrokeColor
                )
                nowcastViewNowcastHoursSelector.setSelectedColors(
                    getColor(R.color.colorBackgroundPrimary),
                    getColor(R.color.colorOnPrimaryBackground)
                )
                nowcastViewNowcastHoursSelector.setOptionTextColor(getColor(R.color.colorTextAccent))
            }
        }
    }
    //endregion [[ Views Setup ]]

    interface INowcastListener {
        /**
         * Triggered by a click on the root view and by a single tap on the gesture overlay.
         */
        fun onDetailsClick()
        fun onPremiumHintClick()
        /**
         * Called after the Set Alert button has already been hidden.
         */
        fun onAddAlertClicked()
        fun onGraphScrolled()
        /**
         * Called only for selector options whose data is a NowcastHours.
         */
        fun onNowcastHoursOptionSelected(nowcastHoursOption: NowcastHours)
    }
}
