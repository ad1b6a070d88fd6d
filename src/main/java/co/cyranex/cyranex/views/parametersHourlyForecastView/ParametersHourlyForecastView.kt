/*
 * Shows an hourly forecast as a horizontal list with a temperature high/low header, a legend
 * column and an ad slot below a details section that can be opened and closed. Callers pass the
 * chosen weather types through setExpandedWeatherDataTypes and the forecast points through
 * setData. Both calls rebuild the legend rows and hand their data to
 * ParametersHourlyForecastAdapter. Tapping the details control flips isExpanded, and expand or
 * collapse then runs one AnimatorSet over arrow rotation, divider alpha, legend width and list
 * height. The isAnimating flag blocks further taps until that set ends, while adLoadState and
 * isAdAnimating decide whether the ad is requested through adProvider or slid into view. While the
 * section is expanded, a scroll listener folds the legend to icons or widens it again, depending
 * on the horizontal scroll direction.
 */
package co.cyranex.cyranex.views.parametersHourlyForecastView

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewParametersHourlyForecastBinding
import co.cyranex.cyranex.services.ads.domain.AdHandler
import co.cyranex.cyranex.services.ads.ui.AdView
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.extensions.addSunsetSunrise
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.getIconResourceId
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.extensions.getBidirectionMultiplier
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.isLayoutRtl
import co.cyranex.core.extensions.show
import co.cyranex.core.models.enterpriseApi.getMinMaxByType
import co.cyranex.core.models.publicApi.HYPForecastPoint
import kotlin.math.roundToInt

class ParametersHourlyForecastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set by the host, because this view never starts ad loading on its own. loadAd receives an
     * AdHandler whose onAdLoaded callback places the ad and may animate it in.
     */
    interface IAdProvider {

        fun loadAd(adHandler: AdHandler)
    }

    /**
     * Inflated with attachToParent true, so every child used below already exists when the init
     * block runs.
     */
    private val viewBinding =
        ViewParametersHourlyForecastBinding.inflate(inflater, this, true)
    /**
     * Width of the legend when folded to icons only: one icon size plus a margin on each side,
     * rounded once at construction from dimension resources.
     */
    private val legendCollapseWidthInPixels = this.getLegendCollapsedWidthInPixels()
    /**
     * Target state of the details section. It is set before the animation starts, so it already
     * reads true while the expand animation is still running.
     */
    private var isExpanded = false
    /**
     * Guards toggleAndSetExpandState. It is set at the start of expand or collapse and cleared in
     * their onAnimationEnd callbacks.
     */
    private var isAnimating = false
    /**
     * True while animateExistingAd is sliding the ad open. During that time showAd falls through
     * to loadAd, which does nothing for an ad that is already Loaded.
     */
    private var isAdAnimating = false
    /**
     * Must be non-null for any ad to load. When it is null, loadAd returns without a request and
     * collapse skips measuring the ad view.
     */
    var adProvider: IAdProvider? = null
    /**
     * Reset to NotLoaded by every setData call, then moved to Loading and on to Loaded by loadAd
     * and its callback.
     */
    private var adLoadState: AdState = AdState.NotLoaded
    /**
     * Lazy, so the multiplier from getBidirectionMultiplier is read on first use. The expanded and
     * collapsed angles have the same magnitude with opposite signs, and expand and collapse rotate
     * between them.
     */
    private val DETAILS_ARROW_EXPANDED_ANGLE by lazy { -90f * getBidirectionMultiplier() }
    private val DETAILS_ARROW_COLLAPSED_ANGLE by lazy { 90f * getBidirectionMultiplier() }
    /**
     * Starts from DEFAULT_WEATHER_DATA_TYPE and is edited in place afterwards, so it stays the
     * same list object that was passed to the adapter's constructor.
     */
    private val weatherDataTypes = DEFAULT_WEATHER_DATA_TYPE.toMutableList()
    private val hourlyForecastAdapter = ParametersHourlyForecastAdapter(weatherDataTypes)
    /**
     * Units per displayed type, taken from the first forecast point. Legend rows read it for their
     * unit suffix, and a type without an entry shows no unit.
     */
    private var unitsPerType = mapOf<WeatherDataType, WeatherUnits>()

    /**
     * Runs after all the property initializers above it, so the binding, adapter and type list
     * exist when the list is set up and the first legend is built.
     */
    init {
        this.initList()
        this.setListeners()
        this.setLegend()
        this.setDetailsArrowAngle()
    }

    /**
     * Removes duplicates by apiName, keeping the first occurrence, then moves Temperature to the
     * front if it is present. Example: [Wind, Temperature, Wind] becomes [Wind, Temperature], then
     * [Temperature, Wind]. An index of 0, or -1 when Temperature is absent, leaves the order as it
     * is.
     */
    fun setExpandedWeatherDataTypes(newDataTypes: List<WeatherDataType>) {

        var uniqueWeatherDataTypes = newDataTypes.distinctBy { it.apiName }.toMutableList()
        uniqueWeatherDataTypes.indexOf(WeatherDataType.Temperature).let {

            if (it > 0) { // Temperature is always shown first

                uniqueWeatherDataTypes = uniqueWeatherDataTypes
                    .apply {

                        this.removeAt(it)
                        this.add(0, WeatherDataType.Temperature)
                    }
            }
        }

        // unitsPerType is not recomputed here. A type added by this call shows an empty unit in
        // the legend until the next setData fills its entry.
        this.weatherDataTypes.clearAndAddAll(uniqueWeatherDataTypes)
        this.hourlyForecastAdapter.setWeatherDataTypes(this.weatherDataTypes)
        this.setLegend()
    }

    /**
     * The steps run in order: the ad is reset, the header high/low is set, units are rebuilt
     * (which also rebuilds the legend), and the adapter gets the points. The header is hidden
     * whenever getMinMaxByType returns null. Scrolling back to the first item happens only when
     * asked for and only when the data is non-empty.
     */
    fun setData(data: List<HYPForecastPoint>, shouldScrollToStart: Boolean = false) {

        // Destroys any loaded ad on each data change, so the next showAd requests a new one
        // through loadAd.
        this.resetExistingAd()
        this.setHighLowValues(data)

        val firstHourlyForecast = data.firstOrNull()
        // Units come only from the first point. A null point empties unitsPerType but does not
        // rebuild the legend.
        this.updateWeatherUnitsAndSetLegend(firstHourlyForecast)
        // The adapter receives the list returned by addSunsetSunrise, while the high/low header
        // and the units are taken from the raw data.
        this.hourlyForecastAdapter.setData(data.addSunsetSunrise())

        if (shouldScrollToStart && data.isNotEmpty()) {

            this.viewBinding.parametersHourlyForecastViewList.scrollToPosition(0)
        }
    }

    /**
     * Writes the maximum and minimum temperature into the header with the ALTERNATE unit style.
     * The whole header container is hidden when no temperature range is returned.
     */
    private fun setHighLowValues(data: List<HYPForecastPoint>) {

        val temperatureMinMax = data.getMinMaxByType(WeatherDataType.Temperature)
        when (temperatureMinMax) {

            null -> this.viewBinding.parametersHourlyForecastViewHighLowContainer.hide()

            else -> {

                this.viewBinding.parametersHourlyForecastViewHighLowContainer.show()
                this.viewBinding.parametersHourlyForecastViewHighValue.text =
                    HYPMeasurementFormatter.format(
                        measurement = temperatureMinMax.maxHYPMeasurement,
                        context = this.context,
                        showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE
                    )

                this.viewBinding.parametersHourlyForecastViewLowValue.text =
                    HYPMeasurementFormatter.format(
                        measurement = temperatureMinMax.minHYPMeasurement,
                        context = this.context,
                        showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE
                    )
            }
        }
    }

    private fun updateWeatherUnitsAndSetLegend(firstHourlyForecast: HYPForecastPoint?) {

        when (firstHourlyForecast) {

            null -> this.unitsPerType = emptyMap()

            else -> {

                val unitsPerType = mutableMapOf<WeatherDataType, WeatherUnits>()
                // Only types currently in weatherDataTypes are looked up. A type whose measurement
                // or units is null is left out of the map, so its legend row gets an empty unit.
                this.weatherDataTypes.forEach { type ->

                    firstHourlyForecast.measurementForType(type)?.units?.let {

                        unitsPerType[type] = it
                    }
                }
                this.unitsPerType = unitsPerType
                // The legend is rebuilt only in this branch, because the rows read unitsPerType
                // when they are inflated.
                this.setLegend()
            }
        }
    }

    /**
     * Removes a listener from the inner list. The legend listener added in setListeners is never
     * handed out, so it cannot be removed through this method.
     */
    fun removeOnScrollListener(onScrollListener: RecyclerView.OnScrollListener) {

        this.viewBinding.parametersHourlyForecastViewList.removeOnScrollListener(onScrollListener)
    }

    /**
     * Measures the list container and copies its measured height onto the RecyclerView's layout
     * params, then asks the adapter to reattach itself. expand reads the same measuredHeight as
     * its animation target.
     */
    private fun setupExpandedAdapter() {

        this.measureListContainerHeight()
        this.viewBinding.parametersHourlyForecastViewList.apply {

            this.layoutParams.height =
                this@ParametersHourlyForecastView.viewBinding.parametersHourlyForecastViewListContainer.measuredHeight
        }
        this.hourlyForecastAdapter.reSetAdapterToRecyclerView()
    }

    /**
     * Marks the ad slot unloaded and destroys the native ad, so the next showAd goes to loadAd.
     */
    private fun resetExistingAd() {

        this.adLoadState = AdState.NotLoaded
        this.viewBinding.parametersHourlyForecastViewAd.destroyNativeAd()
    }

    /**
     * setHasFixedSize tells RecyclerView that adapter changes do not change its own size. The
     * items scroll horizontally with reverseLayout off.
     */
    private fun initList() {

        this.viewBinding.parametersHourlyForecastViewList.apply {

            this.setHasFixedSize(true)
            this.adapter = this@ParametersHourlyForecastView.hourlyForecastAdapter
            this.layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * Requests that match the current state are ignored, so applyIsExpanded never reruns an
     * animation for a state that is already applied.
     */
    private fun setIsExpanded(expand: Boolean, shouldAnimate: Boolean = true) {

        if (this.isExpanded != expand) {

            this.isExpanded = expand
            this.applyIsExpanded(shouldAnimate)
        }
    }

    private fun setListeners() {

        this.viewBinding.parametersHourlyForecastViewDetails.setOnClickListener {

            toggleAndSetExpandState()
        }

        // Added once, here. The listener acts only while the section is expanded.
        this.viewBinding.parametersHourlyForecastViewList.addOnScrollListener(
            this.createLegendLabelCollapseListener()
        )
    }

    /**
     * Adds up horizontal scroll deltas in one direction, and once the sum crosses a threshold it
     * folds or unfolds the legend and resets. In left-to-right layouts, a sum at or above
     * SCROLL_LEGEND_COLLAPSE_THRESHOLD folds the legend to icons, and a sum at or below
     * SCROLL_LEGEND_EXPAND_THRESHOLD widens it again. In right-to-left layouts the two actions are
     * swapped.
     */
    private fun createLegendLabelCollapseListener() = object : RecyclerView.OnScrollListener() {

        // State held per listener instance. Its sign follows dx, so positive means a net scroll
        // with positive dx.
        var accumulatedDeltaX = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            super.onScrolled(recyclerView, dx, dy)

            if (this@ParametersHourlyForecastView.isExpanded) {

                // A change of direction drops the running sum and also ignores this event's dx, so
                // the new direction starts counting from the next event. Example: with a sum of
                // 40, an event with dx -10 resets the sum to 0 instead of making it 30.
                if (this.didSwitchScrollDirection(dx)) {

                    this.accumulatedDeltaX = 0
                    return
                }
                this.accumulatedDeltaX += dx

                if (this.accumulatedDeltaX >= SCROLL_LEGEND_COLLAPSE_THRESHOLD) {

                    when (this@ParametersHourlyForecastView.isLayoutRtl) {

                        false -> this@ParametersHourlyForecastView.collapseLegendToIconsOnly()
                        else -> this@ParametersHourlyForecastView.expandLegendFully()
                    }
                    this.accumulatedDeltaX = 0
                } else if (this.accumulatedDeltaX <= SCROLL_LEGEND_EXPAND_THRESHOLD) {

                    when (this@ParametersHourlyForecastView.isLayoutRtl) {

                        false -> this@ParametersHourlyForecastView.expandLegendFully()
                        else -> this@ParametersHourlyForecastView.collapseLegendToIconsOnly()
                    }
                    this.accumulatedDeltaX = 0
                }
            }
        }

        // Returns false when the sum is 0, so the first event after a reset is always added.
        private fun didSwitchScrollDirection(dx: Int) =
            this.accumulatedDeltaX > 0 && dx < 0 || this.accumulatedDeltaX < 0 && dx > 0
    }

    /**
     * Animates the legend width from its current value down to legendCollapseWidthInPixels. It is
     * skipped when the legend is already that narrow or narrower, so repeated scroll triggers do
     * not start it again.
     */
    private fun collapseLegendToIconsOnly() {

        val legendContainer = this@ParametersHourlyForecastView.viewBinding.parametersHourlyForecastViewLegend
        val hasEnoughSpaceToCollapseLegend = legendContainer.width > this.legendCollapseWidthInPixels

        if (hasEnoughSpaceToCollapseLegend) {

            ValueAnimator.ofInt(legendContainer.width, this.legendCollapseWidthInPixels)
                .apply {

                    this.duration = LEGEND_TRANSLATION_DURATION_MILLISECONDS
                    this.interpolator = AccelerateDecelerateInterpolator()
                    this.addUpdateListener { valueAnimator ->

                        legendContainer.updateLayoutParams<ViewGroup.LayoutParams> {

                            this.width = valueAnimator.animatedValue as Int
                        }
                    }
                }.start()
        }
    }

    /**
     * Measures the legend's natural width, then animates out to it only when the current width is
     * smaller. A legend already at or past full width is left alone.
     */
    private fun expandLegendFully() {

        val legendContainer = this@ParametersHourlyForecastView.viewBinding.parametersHourlyForecastViewLegend
        this.measureLegendWidth()
        val isNotFullyExpanded = legendContainer.width < legendContainer.measuredWidth

        if (isNotFullyExpanded) {

            ValueAnimator.ofInt(legendContainer.width, legendContainer.measuredWidth)
                .apply {

                    this.duration = LEGEND_TRANSLATION_DURATION_MILLISECONDS
                    this.interpolator = AccelerateDecelerateInterpolator()
                    this.addUpdateListener { valueAnimator ->

                        legendContainer.updateLayoutParams<ViewGroup.LayoutParams> {

                            this.width = valueAnimator.animatedValue as Int
                        }
                    }
                }.start()
        }
    }

    /**
     * An UNSPECIFIED width lets the legend report the width its rows want, and an EXACTLY spec on
     * the current height keeps its height fixed. Callers read measuredWidth right after this call.
     */
    private fun measureLegendWidth() {

        this.viewBinding.parametersHourlyForecastViewLegend.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(
                this.viewBinding.parametersHourlyForecastViewLegend.height,
                View.MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * Refreshes the list container's measuredHeight, which setupExpandedAdapter and collapse read
     * right after this call.
     */
    private fun measureListContainerHeight() = this.viewBinding
        .parametersHourlyForecastViewListContainer.measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    /**
     * Refreshes the ad view's measuredHeight, which animateExistingAd uses as its end height and
     * collapse uses as its start height.
     */
    private fun measureAdHeight() = this.viewBinding
        .parametersHourlyForecastViewAd
        .measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

    /**
     * Taps are dropped while isAnimating is set, so this path never starts a second AnimatorSet on
     * top of a running one.
     */
    private fun toggleAndSetExpandState(shouldAnimate: Boolean = true) {

        if (this.isAnimating) {

            return
        }
        this.setIsExpanded(!this.isExpanded, shouldAnimate)
    }

    /**
     * The legend is shown before expand measures it, because collapse leaves it hidden at width 0.
     * The label text changes at once rather than when the animation ends.
     */
    private fun applyIsExpanded(shouldAnimate: Boolean = true) {

        when (this.isExpanded) {

            true -> {

                this.viewBinding.parametersHourlyForecastViewLegend.show()
                this.expand(shouldAnimate)
                this.viewBinding.parametersHourlyForecastViewDetailsLabel.text =
                    this.context.getString(R.string.all_hidedetails)
            }

            else -> {

                this.collapse(shouldAnimate)
                this.viewBinding.parametersHourlyForecastViewDetailsLabel.text =
                    this.context.getString(R.string.all_showdetails)
            }
        }
    }

    /**
     * Builds five animations that run together: arrow rotation, both dividers fading in, legend
     * width from its current to its natural width, and list container height from its current to
     * its measured full height. When shouldAnimate is false every duration is 0, so the set jumps
     * straight to the end state. The end callback pins the final sizes before calling showAd, so
     * the ad appears only after the section is open.
     */
    private fun expand(shouldAnimate: Boolean = true) {

        this.isAnimating = true
        val iconRotationAnimation =
            ValueAnimator.ofFloat(
                this.DETAILS_ARROW_COLLAPSED_ANGLE,
                this.DETAILS_ARROW_EXPANDED_ANGLE
            )
                .apply {

                    this.duration = if (shouldAnimate) EXPAND_COLLAPSE_ANIMATION_DURATION_MILLISECONDS else 0
                    this.interpolator = AccelerateDecelerateInterpolator()
                    this.addUpdateListener { valueAnimator ->

                        this@ParametersHourlyForecastView.viewBinding.parametersHourlyForecastViewDetailsIcon.rotation =
                            valueAnimator.animatedValue as Float
                    }
                }

        val topDividerAlphaAnimation = ObjectAnimator()
            .apply {

                this.target = this@ParametersHourlyForecastView.viewBinding.parametersHourlyForecastViewTopDivider
                this.propertyName = View.ALPHA.name
                this.setFloatValues(0f, 1f)
                this.duration = if (shouldAnimate) EXPAND_COLLAPSE_ANIMATION_DURATION_MILLISECONDS else 0
            }

        val bottomDividerAlphaAnimation = ObjectAnimator()
            .apply {

                this.target = this@ParametersHourlyForecastView.viewBinding.parametersHourlyForecastViewBottomDivider
                this.propertyName = View.ALPHA.name
                this.setFloatValues(0f, 1f)
                this.duration = if (shouldAnimate) EXPAND_COLLAPSE_ANIMATION_DURATION_MILLISECONDS else 0
            }

        // The target width has to be measured before the animator is built, because legendEndWidth
        // is captured from measuredWidth here.
        this.measureLegendWidth()
        val legendContainer = this.viewBinding.parametersHourlyForecastViewLegend
        val legendStartWidth = legendContainer.width
        val legendEndWidth = legendContainer.measuredWidth
        val legendWidth =
            ValueAnimator.ofInt(
                legendStartWidth,
                legendEndWidth
            )
                .apply {

                    this.duration = if (shouldAnimate) EXPAND_COLLAPSE_ANIMATION_DURATION_MILLISECONDS else 0
                    this.interpolator = AccelerateDecelerateInterpolator()
                    this.addUpdateListener { valueAnimator ->

                        legendContainer.layoutParams.width = valueAnimator.animatedValue as Int
                        legendContainer.requestLayout()
                    }
                }

        val listContainer = this.viewBinding.parametersHourlyForecastViewListContainer
        // setupExpandedAdapter measures the container again, so the measuredHeight read on the
        // next line is the expanded target height.
        this.setupExpandedAdapter()
        val listContainerEndHeight = listContainer.measuredHeight
        val listHeightAnimation =
            ValueAnimator.ofInt(
                listContainer.height,
                listContainerEndHeight
            )
                .apply {

                    this.duration = if (shouldAnimate) EXPAND_COLLAPSE_ANIMATION_DURATION_MILLISECONDS else 0
                    this.interpolator = AccelerateDecelerateInterpolator()
                    this.addUpdateListener { valueAnimator ->

                        listContainer.layoutParams.height = valueAnimator.animatedValue as Int
                        listContainer.requestLayout()
                    }
                }
        // play().with() starts every animator at the same moment, so the set lasts as long as the
        // longest of them.
        AnimatorSet()
            .apply {

                this.play(iconRotationAnimation)
                    .with(topDividerAlphaAnimation)
                    .with(bottomDividerAlphaAnimation)
                    .with(legendWidth)
                    .with(listHeightAnimation)
                this.addListener(object : Animator.AnimatorListener {

                    // Pins the legend to the captured start width and makes it visible as the
                    // first frame begins.
                    override fun onAnimationStart(animation: Animator) {

                        legendContainer.apply {

                            this.show()
                            this.layoutParams.width = legendStartWidth
                        }
                    }

                    // Sets the legend width, the container height and the RecyclerView height to
                    // the captured end values, starts the ad, and only then allows toggling again.
                    override fun onAnimationEnd(animation: Animator) {

                        legendContainer.apply {

                            this.show()
                            this.layoutParams.width = legendEndWidth
                        }
                        this@ParametersHourlyForecastView.showAd()
                        listContainer.layoutParams.height = listContainerEndHeight
                        this@ParametersHourlyForecastView.viewBinding.parametersHourlyForecastViewList.layoutParams.height =
                            listContainerEndHeight
                        this@ParametersHourlyForecastView.isAnimating = false
                    }

                    // Android calls onAnimationEnd after onAnimationCancel, so isAnimating is
                    // still cleared there. This callback writes the same final sizes.
                    override fun onAnimationCancel(animation: Animator) {

                        legendContainer.apply {

                            this.show()
                            this.layoutParams.width = legendEndWidth
                        }
                        this@ParametersHourlyForecastView.showAd()
                        listContainer.layoutParams.height = listContainerEndHeight
                        this@ParametersHourlyForecastView.viewBinding.parametersHourlyForecastViewList.layoutParams.height =
                            listContainerEndHeight
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                this.start()
            }
    }

    /**
     * A loaded ad that is not already animating is slid in. Every other case goes to loadAd, which
     * sends a request only when a provider exists and the state is neither Loading nor Loaded.
     */
    private fun showAd() {

        when (this.adLoadState == AdState.Loaded && !this.isAdAnimating) {

            true -> this.animateExistingAd()
            else -> this.loadAd()
        }
    }

    /**
     * Measures the ad's natural height and animates its layout height from 0 to that value. The
     * three listeners split the work: start forces height 0 and visibility, while end and cancel
     * pin the measured height and clear isAdAnimating.
     */
    private fun animateExistingAd() {

        this.isAdAnimating = true
        val adContainer = this.viewBinding.parametersHourlyForecastViewAd
        adContainer.show()
        this.measureAdHeight()
        val adEndHeight = adContainer.measuredHeight

        val adContainerHeight =
            ValueAnimator.ofInt(
                0,
                adEndHeight
            )
                .apply {

                    // A fixed 300 ms that does not depend on shouldAnimate, so the ad always
                    // slides in.
                    this.setDuration(300)
                    this.setInterpolator(AccelerateDecelerateInterpolator())
                    this.addUpdateListener { valueAnimator ->

                        adContainer.layoutParams.height = valueAnimator.animatedValue as Int
                        adContainer.requestLayout()
                    }
                    this.addListener(object : Animator.AnimatorListener {

                        override fun onAnimationStart(animation: Animator) {

                            adContainer.apply {

                                this.show()
                                this.layoutParams.height = 0
                            }
                        }

                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    this.addListener(object : Animator.AnimatorListener {

                        override fun onAnimationEnd(animation: Animator) {

                            adContainer.apply {

                                this.show()
                                this.layoutParams.height = adEndHeight
                            }
                            this@ParametersHourlyForecastView.isAdAnimating = false
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {}
                    })
                    this.addListener(object : Animator.AnimatorListener {

                        override fun onAnimationCancel(animation: Animator) {

                            adContainer.apply {

                                this.show()
                                this.layoutParams.height = adEndHeight
                            }
                            this@ParametersHourlyForecastView.isAdAnimating = false
                        }

                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {}
                    })
                }
        adContainerHeight.start()
    }

    /**
     * Moves the state to Loading before the request, so repeated expands during a slow load do not
     * send another request. When onAdLoaded runs, the ad is placed with the Medium layout and the
     * state becomes Loaded. It is animated in only if the section is still expanded; otherwise it
     * waits for the next showAd. The callback returns true.
     */
    private fun loadAd() {

        val adProvider = this.adProvider
        if (adProvider != null && this.adLoadState != AdState.Loading && this.adLoadState != AdState.Loaded) {

            this.adLoadState = AdState.Loading
            adProvider.loadAd(
                AdHandler(
                    onAdLoaded = {

                        this.viewBinding.parametersHourlyForecastViewAd.setAd(it, AdView.AdLayoutType.Medium)
                        this.adLoadState = AdState.Loaded
                        if (this.isExpanded) {

                            this.animateExistingAd()
                        }
                        true
                    }
                )
            )
        }
    }

    /**
     * Works like expand in reverse with six parallel animations: arrow back, dividers fading out,
     * legend width to 0, list container height down to the temperature row height, and ad height
     * to 0. Each duration is 300 ms, or 0 when shouldAnimate is false. The end and cancel
     * callbacks hide the legend and ad and pin them at zero, so the next expand starts from zero
     * width and height.
     */
    private fun collapse(shouldAnimate: Boolean = true) {

        this.isAnimating = true
        val iconRotationAnimation =
            ValueAnimator.ofFloat(
                this.DETAILS_ARROW_EXPANDED_ANGLE,
                this.DETAILS_ARROW_COLLAPSED_ANGLE
            )
                .apply {

                    this.duration = if (shouldAnimate) 300 else 0
                    this.interpolator = AccelerateDecelerateInterpolator()
                    this.addUpdateListener { valueAnimator ->

                        this@ParametersHourlyForecastView.viewBinding.parametersHourlyForecastViewDetailsIcon.rotation =
                            valueAnimator.animatedValue as Float
                    }
                }

        val topDividerAlphaAnimation = ObjectAnimator()
            .apply {

                this.target = this@ParametersHourlyForecastView.viewBinding.parametersHourlyForecastViewTopDivider
                this.propertyName = View.ALPHA.name
                this.setFloatValues(1f, 0f)
                this.duration = if (shouldAnimate) 300 else 0
            }

        val bottomDividerAlphaAnimation = ObjectAnimator()
            .apply {

                this.target = this@ParametersHourlyForecastView.viewBinding.parametersHourlyForecastViewBottomDivider
                this.propertyName = View.ALPHA.name
                this.setFloatValues(1f, 0f)
                this.duration = if (shouldAnimate) 300 else 0
            }

        // Only the legend's current width is used here as the start value; the measured width
        // itself is not read.
        this.measureLegendWidth()
        val legendContainer = this.viewBinding.parametersHourlyForecastViewLegend
        val legendWidth =
            ValueAnimator.ofInt(
                legendContainer.width,
                0
            )
                .apply {

                    this.duration = if (shouldAnimate) 300 else 0
                    this.interpolator = AccelerateDecelerateInterpolator()
                    this.addUpdateListener { valueAnimator ->

                        legendContainer.layoutParams.width = valueAnimator.animatedValue as Int
                        legendContainer.requestLayout()
                    }
                }

        this.measureListContainerHeight()
        // Collapsed, the list shrinks to the height of the temperature legend row
        val fullContainerHeight = this.findViewById<ConstraintLayout?>(R.id.temperatureParameterRowHourlyForecastLegend_root)?.height ?: 0
        val listContainer = this.viewBinding.parametersHourlyForecastViewListContainer
        val listHeightAnimation =
            ValueAnimator.ofInt(
                listContainer.measuredHeight,
                fullContainerHeight
            )
                .apply {

                    this.duration = if (shouldAnimate) 300 else 0
                    this.interpolator = AccelerateDecelerateInterpolator()
                    this.addUpdateListener { valueAnimator ->

                        listContainer.layoutParams.height = valueAnimator.animatedValue as Int
                        listContainer.requestLayout()
                    }
                }

        // When there is no ad provider the ad view is not measured, so its animation starts from
        // whatever measuredHeight it already had.
        this.measureAdHeightIfNeeded()
        val adContainer = this.viewBinding.parametersHourlyForecastViewAd
        val adHeightAnimation =
            ValueAnimator.ofInt(
                adContainer.measuredHeight,
                0
            )
                .apply {

                    this.duration = if (shouldAnimate) 300 else 0
                    this.interpolator = AccelerateDecelerateInterpolator()
                    this.addUpdateListener { valueAnimator ->

                        adContainer.layoutParams.height = valueAnimator.animatedValue as Int
                        adContainer.requestLayout()
                    }
                }

        AnimatorSet()
            .apply {

                this.play(iconRotationAnimation)
                    .with(topDividerAlphaAnimation)
                    .with(bottomDividerAlphaAnimation)
                    .with(legendWidth)
                    .with(listHeightAnimation)
                    .with(adHeightAnimation)
                this.addListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {

                        legendContainer.hide()
                        adContainer.hide()
                        legendContainer.layoutParams.width = 0
                        listContainer.layoutParams.height = fullContainerHeight
                        adContainer.layoutParams.height = 0
                        this@ParametersHourlyForecastView.isAnimating = false
                    }

                    override fun onAnimationCancel(animation: Animator) {

                        legendContainer.hide()
                        adContainer.hide()
                        legendContainer.layoutParams.width = 0
                        listContainer.layoutParams.height = fullContainerHeight
                        adContainer.layoutParams.height = 0
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                this.start()
            }
    }

    /**
     * Shows the ad view before measuring it, so collapse has a start height to animate from. The
     * end callback hides the view again.
     */
    private fun measureAdHeightIfNeeded() {

        if (this.adProvider != null) {

            this.viewBinding.parametersHourlyForecastViewAd.apply {

                this.show()
                this@ParametersHourlyForecastView.measureAdHeight()
            }
        }
    }

    /**
     * Rebuilds the legend from scratch: all rows are removed, then one row is inflated per type in
     * list order, with Temperature using its own layout. It runs at construction, after a type
     * change and after units are rebuilt, so the row order follows weatherDataTypes.
     */
    private fun setLegend() {

        val parametersContainer = this.viewBinding.parametersHourlyForecastViewLegend
        parametersContainer.removeAllViews()

        this.weatherDataTypes.forEach { weatherDataType ->

            when (weatherDataType) {

                WeatherDataType.Temperature -> this.addTemperatureParameter(
                    parametersContainer
                )

                else -> this.addDynamicParameter(
                    parametersContainer = parametersContainer,
                    weatherDataType = weatherDataType
                )
            }
        }
    }

    /**
     * Mirrors the arrow's initial rotation for right-to-left locales. It checks LocaleUtils, while
     * the scroll listener checks the view's isLayoutRtl.
     */
    private fun setDetailsArrowAngle() {

        if (LocaleUtils.isCurrentLocaleRtl()) {

            val icon = this.viewBinding.parametersHourlyForecastViewDetailsIcon
            icon.rotation *= -1
        }
    }

    private fun addTemperatureParameter(parametersContainer: LinearLayout) {

        val mainRow = LayoutInflater.from(this.context)
            .inflate(
                R.layout.view_temperature_parameter_row_hourly_forecast_legend,
                parametersContainer,
                false
            )
        // The unit suffix is the unit's display name in parentheses. A blank name or a missing
        // unit gives an empty string.
        mainRow.findViewById<TextView>(R.id.temperatureParameterRowHourlyForecastLegend_temperatureUnit).text =
            this.unitsPerType[WeatherDataType.Temperature]?.let {

                this.context.getString(it.displayNameResource).let { if (it.isBlank()) null else it }?.let { "($it)" }
            } ?: ""

        parametersContainer.addView(
            mainRow,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Fills the icon, the label and the unit the same way the temperature row does. The extra icon
     * view is shown only when shouldShowWeatherDataTypeIcon returns true.
     */
    private fun addDynamicParameter(
        parametersContainer: LinearLayout,
        weatherDataType: WeatherDataType,
    ) {

        val mainRow = LayoutInflater.from(this.context)
            .inflate(
                R.layout.view_dynamic_parameter_row_hourly_forecast_legend,
                parametersContainer,
                false
            )
        mainRow.findViewById<ImageView>(R.id.dynamicParameterRowHourlyForecastLegend_parameterIcon).setImageResource(
            weatherDataType.getIconResourceId()
        )

        mainRow.findViewById<TextView>(R.id.dynamicParameterRowHourlyForecastLegend_parameterLabel).text =
            this.context.getString(weatherDataType.displayNameResource)

        mainRow.findViewById<TextView>(R.id.dynamicParameterRowHourlyForecastLegend_parameterUnit).apply {

            this.text =
                this@ParametersHourlyForecastView.unitsPerType[weatherDataType]?.let {

                    // Inside apply, this.context is the TextView's context; the map is read from
                    // the outer view.
                    this.context.getString(it.displayNameResource).let { if (it.isBlank()) null else it }?.let { "($it)" }
                } ?: ""
        }

        val dynamicParameterIconView = mainRow.findViewById<ImageView>(R.id.dynamicParameterRowHourlyForecast_icon)
        this.shouldShowWeatherDataTypeIcon(weatherDataType).let { shouldShow ->

            when (shouldShow) {

                true -> dynamicParameterIconView.show()
                else -> dynamicParameterIconView.hide()
            }
        }

        parametersContainer.addView(
            mainRow,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Returns true only for Wind.
     */
    private fun shouldShowWeatherDataTypeIcon(weatherDataType: WeatherDataType) =
        when (weatherDataType) {

            (WeatherDataType.Wind) -> true
            else -> false
        }

    /**
     * Example: a 24 px icon with 8 px margins gives 24 + 8 × 2 = 40 px.
     */
    private fun getLegendCollapsedWidthInPixels() =
        (this.resources.getDimension(R.dimen.parameters_hourly_forecast_view_legend_icon_size) +
                (this.resources.getDimension(R.dimen.parameters_hourly_forecast_view_legend_icon_margin) * 2))
            .roundToInt()

    /**
     * Life of the single ad slot: NotLoaded after setData, Loading while the provider works, and
     * Loaded once onAdLoaded has run.
     */
    private enum class AdState {

        NotLoaded,
        Loading,
        Loaded,
    }
}
