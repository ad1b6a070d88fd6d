/*
 * Shows hourly values as a horizontally scrolling, snapping RecyclerView and tracks which hour
 * sits under the view's center. setData feeds the same model to the adapter and the graph
 * decoration, and on the first real data set it scrolls to a target hour. Each scroll event finds
 * the centered item by dividing the scroll offset by the item width, then moves a tinted dot
 * indicator and updates the tooltip text. It reports the centered hour through the public
 * callbacks. Premium header and footer decorations are swapped as pairs by
 * setHeaderAndFooterByPremiumState, and their click actions are forwarded to them.
 */
package co.cyranex.cyranex.views.hourlyGraphView

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewHourlyGraphBinding
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.views.extensions.addItemDecorationIfMissing
import co.cyranex.cyranex.views.extensions.directionAgnosticComputeHorizontalScrollOffset
import co.cyranex.cyranex.views.recyclerView.ScrollControlledLinearLayoutManager
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.addHour
import co.cyranex.core.extensions.convertToDateAndHourOnly
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import java.util.Date
import kotlin.math.max
import kotlin.math.roundToInt

class HourlyGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become direct children of this
     * LinearLayout.
     */
    private val viewBinding = ViewHourlyGraphBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned in setHoursList from init, so setLoadingUIState and any later call can rely on it.
     */
    private lateinit var hourlyGraphLayoutManager: ScrollControlledLinearLayoutManager
    /**
     * Width of one hour item in whole pixels, read once in init. The centering padding and the
     * item start positions in the indicator math both use it.
     */
    private var hourItemWidthPx: Int = 0
    /**
     * The adapter's data is the model every index lookup in this view reads. It stays null until
     * the first setData.
     */
    private val hourlyGraphAdapter: HourlyGraphAdapter by lazy {
        HourlyGraphAdapter()
    }

    private val graphItemDecoration by lazy {
        HourlyGraphDecorator()
    }

    /**
     * Built on first use from string resources, which happens when a click action is set, the
     * decoration is added, or setData writes currentDate.
     */
    private val hourlyGraphPremiumHeaderDecoration: HourlyGraphPremiumHeaderDecoration by lazy {
        createHourlyGraphPremiumHeaderDecoration()
    }

    private val hourlyGraphPremiumFooterDecoration: HourlyGraphPremiumFooterDecoration by lazy {
        createFooterGraphPremiumHeaderDecoration()
    }

    private val hourlyGraphPremiumCaughtUpHeaderDecoration: HourlyGraphPremiumCaughtUpHeaderDecoration by lazy {
        HourlyGraphPremiumCaughtUpHeaderDecoration()
    }

    private val hourlyGraphPremiumCaughtUpFooterDecoration: HourlyGraphPremiumCaughtUpFooterDecoration by lazy {
        HourlyGraphPremiumCaughtUpFooterDecoration()
    }

    /**
     * Created when setHoursList registers it, so its first-event flag lives as long as this view.
     */
    private val scrollListener: RecyclerView.OnScrollListener by lazy { createScrollListener() }
    /**
     * Callbacks default to no-ops. The Date arguments are null when no item lies under the center.
     */
    var onScrolledAction: ((selectedHour: Date?) -> Unit) = {}
    var onScrollStateChangedToIdleAction: ((selectedHour: Date?) -> Unit) = {}
    var onScrollStateChangedToDraggingAction: (() -> Unit) = { }
    var onLoadingStateChangedAction: ((isLoading: Boolean) -> Unit) = {}

    init {
        setHourItemWidth()
        setHoursList()
    }

    // region Public Methods

    fun setPremiumHeaderClickAction(clickAction: () -> Unit) {
        hourlyGraphPremiumHeaderDecoration.clickAction = clickAction
    }

    fun setPremiumFooterClickAction(clickAction: () -> Unit) {
        hourlyGraphPremiumFooterDecoration.clickAction = clickAction
    }

    /**
     * Does nothing while the list is dragging or settling, so a programmatic jump never fights the
     * user. The target is the first item whose hour is at or after the requested hour. For
     * example, a request for 14:35 becomes 14:00, and items 13:00 and 14:00 give index 1. When no
     * item matches, indexOfFirst returns -1, which equals NO_POSITION, and nothing scrolls.
     */
    fun scrollToNewPositionBySelectedDateIfIdleScrollState(date: Date?) {
        if (viewBinding.hourlyGraphViewHours.scrollState != RecyclerView.SCROLL_STATE_IDLE || date == null) return

        val dateAndHourOnly = date.convertToDateAndHourOnly() ?: return
        val itemPosition = hourlyGraphAdapter.data?.items?.indexOfFirst { it.date.convertToDateAndHourOnly().time >= dateAndHourOnly.time } ?: return
        if (itemPosition != RecyclerView.NO_POSITION) {
            viewBinding.hourlyGraphViewHours.post { viewBinding.hourlyGraphViewHours.scrollToPosition(itemPosition) }
        }
    }

    /**
     * Exactly one pair of decorations is meant to be attached at a time. RecyclerView's
     * removeItemDecoration does not throw when the decoration is absent, so calling this
     * repeatedly with either state is harmless.
     */
    fun setHeaderAndFooterByPremiumState(arePremiumFeaturesEnabled: Boolean) {
        if (arePremiumFeaturesEnabled) {
            addPremiumCaughtUpHeaderDecoration()
            addPremiumCaughtUpFooterDecoration()
            removePremiumHeaderDecoration()
            removePremiumFooterDecoration()
        } else {
            addPremiumHeaderDecoration()
            addPremiumFooterDecoration()
            removePremiumCaughtUpHeaderDecoration()
            removePremiumCaughtUpFooterDecoration()
        }
    }

    fun addPremiumHeaderDecoration() {
        viewBinding.hourlyGraphViewHours.addItemDecorationIfMissing(hourlyGraphPremiumHeaderDecoration)
    }

    fun removePremiumHeaderDecoration() {
        viewBinding.hourlyGraphViewHours.removeItemDecoration(hourlyGraphPremiumHeaderDecoration)
    }

    fun addPremiumFooterDecoration() {
        viewBinding.hourlyGraphViewHours.addItemDecorationIfMissing(hourlyGraphPremiumFooterDecoration)
    }

    fun removePremiumFooterDecoration() {
        viewBinding.hourlyGraphViewHours.removeItemDecoration(hourlyGraphPremiumFooterDecoration)
    }

    fun addPremiumCaughtUpHeaderDecoration() {
        viewBinding.hourlyGraphViewHours.addItemDecorationIfMissing(hourlyGraphPremiumCaughtUpHeaderDecoration)
    }

    fun removePremiumCaughtUpHeaderDecoration() {
        viewBinding.hourlyGraphViewHours.removeItemDecoration(hourlyGraphPremiumCaughtUpHeaderDecoration)
    }

    fun addPremiumCaughtUpFooterDecoration() {
        viewBinding.hourlyGraphViewHours.addItemDecorationIfMissing(hourlyGraphPremiumCaughtUpFooterDecoration)
    }

    fun removePremiumCaughtUpFooterDecoration() {
        viewBinding.hourlyGraphViewHours.removeItemDecoration(hourlyGraphPremiumCaughtUpFooterDecoration)
    }

    /**
     * The initial scroll runs only when the adapter had no data or only the empty-state
     * placeholder. Later updates keep whatever hour the user has scrolled to. itemPosition starts
     * at -1, which is NO_POSITION, so no scroll is posted in that case.
     */
    fun setData(data: HourlyGraphUIModel, selectedHourDate: Date?) {
        setLoadingUIState(isLoading = false, isPlaceHolderData = false)
        var itemPosition = -1
        if (hourlyGraphAdapter.data == null || hourlyGraphAdapter.data == HourlyGraphUIModel.EMPTY_STATE_DETAILS_GRAPH) {
            // When no hour is selected, the target falls back to SystemDate.now().addHour(),
            // truncated to the hour.
            val dateAndHourOnly = (selectedHourDate ?: SystemDate.now().addHour()).convertToDateAndHourOnly()
            itemPosition = data.items.indexOfFirst { it.date.convertToDateAndHourOnly().time >= dateAndHourOnly.time }

            if (itemPosition != RecyclerView.NO_POSITION) {
                val hourlyGraphItem = data.items[itemPosition]
                // The premium header decoration is told the date of the hour the list will open
                // on.
                hourlyGraphPremiumHeaderDecoration.currentDate = hourlyGraphItem.date
            }
        }

        // The adapter and the decoration get the same model, so item views and the drawn graph
        // stay consistent.
        hourlyGraphAdapter.data = data
        graphItemDecoration.data = data

      if (itemPosition != RecyclerView.NO_POSITION) {
          // The scroll is delayed 100 ms so it runs after the new data has been handed to the
          // RecyclerView.
          viewBinding.hourlyGraphViewHours.postDelayed(
              { viewBinding.hourlyGraphViewHours.scrollToPosition(itemPosition) },
              100
          )
      }

        // The indicator and tooltip are refreshed directly, because a data change alone may not
        // produce an onScrolled that passes the listener's first-event skip.
        setHourlyGraphValueYIndicator()
        setWeatherCodeValueLabelForCenter()
    }

    /**
     * Clears the loading state but leaves the previously shown data in place.
     */
    fun setError(throwable: Throwable) {
        setLoadingUIState(false, false)

        LoggerFactory.get.error(
            "HourlyGraphView",
            "Error while trying to display hourly graph - $throwable"
        )
    }

    /**
     * When a model is given, setData fires onLoadingStateChangedAction(false) and then this line
     * fires true. Scrolling is disabled only when that model is the empty-state placeholder.
     */
    fun setLoading(graphUIModel: HourlyGraphUIModel?, selectedHourDate: Date?) {

        graphUIModel?.let {
            setData(it, selectedHourDate)
        }

        setLoadingUIState(true, graphUIModel == HourlyGraphUIModel.EMPTY_STATE_DETAILS_GRAPH)
    }

    // endregion

    // region Private Methods

    private fun setLoadingUIState(isLoading: Boolean, isPlaceHolderData: Boolean) {
        // Placeholder content cannot be scrolled. Any other state re-enables scrolling.
        hourlyGraphLayoutManager.isScrollEnabled = !isPlaceHolderData

        onLoadingStateChangedAction(isLoading)
    }

    private fun setHourItemWidth() {
        hourItemWidthPx = resources.getDimensionPixelSize(R.dimen.hourly_graph_item_width)
    }

    private fun setHoursList() {
        hourlyGraphLayoutManager = ScrollControlledLinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )

        viewBinding.hourlyGraphViewHours.apply {
            layoutManager = hourlyGraphLayoutManager
            adapter = hourlyGraphAdapter
            // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions.
            setHasFixedSize(true)
            addItemDecoration(graphItemDecoration)

            addOnScrollListener(scrollListener)

            // The snap helper settles the item nearest the center in the middle, which the
            // center-index math below assumes.
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(this)

            // Wait for the view to finish measuring to have actual sizes
            post {
                (width / 2f - (hourItemWidthPx / 2f)).roundToInt().let {
                    // Example: width 1080 and item width 120 give 540 - 60 = 480 extra padding on
                    // each side. That lets the first and last items reach the center. The padding
                    // is added to the existing value, so this block must run only once.
                    setPadding(paddingStart + it, paddingTop, paddingEnd + it, paddingBottom)
                }
            }
        }
    }

    private fun createHourlyGraphPremiumHeaderDecoration(): HourlyGraphPremiumHeaderDecoration {
        return HourlyGraphPremiumHeaderDecoration(
            title = getString(R.string.hourlydetails_pastpremiumhinttitle),
            description = getString(R.string.hourlydetails_pastpremiumhintsubtitle),
            ctaLabel = getString(R.string.hourlydetails_pastpremiumhintcta)
        )
    }

    private fun createFooterGraphPremiumHeaderDecoration(): HourlyGraphPremiumFooterDecoration {
        return HourlyGraphPremiumFooterDecoration(
            title = getString(R.string.hourlydetails_futurepremiumhinttitle),
            description = getString(R.string.hourlydetails_futurepremiumhintsubtitle),
            ctaLabel = getString(R.string.hourlydetails_futurepremiumhintcta)
        )
    }

    private fun createScrollListener() = object : RecyclerView.OnScrollListener() {
        // RecyclerView calls onScrolled with zero deltas after a layout pass. The first callback
        // of any kind is skipped, and no callbacks fire for it.
        private var didTriggerOnFirstDataSet = false

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (didTriggerOnFirstDataSet.not()) {
                didTriggerOnFirstDataSet = true
                return
            }

            setHourlyGraphValueYIndicator()
            setWeatherCodeValueLabelForCenter()
            onScrolledAction(tryGetHourlyGraphItemForCenter()?.date)
        }

        // Idle reports the hour the list settled on. Dragging only signals that the user took
        // control.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onScrollStateChangedToIdleAction(tryGetHourlyGraphItemForCenter()?.date)

            }
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                onScrollStateChangedToDraggingAction()
            }
        }
    }

    private fun setWeatherCodeValueLabelForCenter() {
        val uiModel = tryGetHourlyGraphItemForCenter()

        createDescriptionTooltip(uiModel)
    }

    private fun createDescriptionTooltip(uiModel: HourlyGraphItemUIModel?) {
        // Falls back to the placeholder string when there is no centered item or its displayValue
        // is blank.
        val displayValueResId = if (uiModel?.displayValue.isNullOrBlank() || uiModel == null) {
            R.string.all_textplaceholder
        } else {
            uiModel.weatherCode.displayNameResource
        }

        val description = getString(displayValueResId)
        viewBinding.hourlyGraphViewTooltip.also { tooltip ->
            tooltip.text = description
            // Receives a color resource id (strokeColor or R.color.transparent), not a resolved
            // color value.
            tooltip.backgroundTint = uiModel?.strokeColor?:R.color.transparent
        }
    }

    /**
     * Centered item = item index at (scroll offset + half the content width). It is null when that
     * index is outside the data.
     */
    private fun tryGetHourlyGraphItemForCenter() =
        tryGetHourlyGraphItemForIndex(getHourlyGraphItemIndexForOffsetX(getHourlyGraphValueXInCenter()))

    private fun tryGetHourlyGraphItemForIndex(itemIndex: Int): HourlyGraphItemUIModel? =
        hourlyGraphAdapter.data?.items?.getOrNull(itemIndex)

    /**
     * Integer division floors the offset into an item index. Example: with the padding above, the
     * content width is 120, so the center X at offset 0 is 60, giving index 0. At offset 250 the
     * center X is 310, giving index 2.
     */
    private fun getHourlyGraphItemIndexForOffsetX(offsetX: Int) =
        offsetX / resources.getDimension(R.dimen.hourly_graph_item_width).roundToInt()

    /**
     * Moves the dot to the graph's height at the exact center X. Geometry is taken from the first
     * child view, because all items share one size.
     */
    private fun setHourlyGraphValueYIndicator() {
        val hourlyGraphValueXInCenter = getHourlyGraphValueXInCenter()
        val hourlyGraphValueIndexInCenter = getHourlyGraphItemIndexForOffsetX(hourlyGraphValueXInCenter)
        // Because all items have the "same" width, we can assume that the hour (item) is visible, if it's not,
        // we will not get a graph value for the selected index.
        val hourlyGraphValue = tryGetHourlyGraphItemForIndex(hourlyGraphValueIndexInCenter)

        val hourlyGraphItemView = viewBinding.hourlyGraphViewHours.children.firstOrNull()

        val strokeColor = hourlyGraphValue?.strokeColor?.let { getColor(it) }

        // The indicator is hidden when no item view exists or no model lies under the center.
        if (hourlyGraphItemView == null || strokeColor == null) {
            viewBinding.hourlyGraphViewHoursIndicator.invisible()
            return
        }

        val hourlyGraphValueY = run {
            // Cannot be null here, because strokeColor was derived from it and checked above.
            val hourlyGraphValueNormalizedValue = hourlyGraphValue!!.normalizedValue

            // Missing neighbours at either end fall back to the current value, which keeps the
            // line flat there.
            val prevGraphValueNormalizedValue = tryGetHourlyGraphItemForIndex(hourlyGraphValueIndexInCenter - 1)
                ?.normalizedValue
                ?: hourlyGraphValueNormalizedValue

            val nextGraphValueNormalizedValue = tryGetHourlyGraphItemForIndex(hourlyGraphValueIndexInCenter + 1)
                ?.normalizedValue
                ?: hourlyGraphValueNormalizedValue

            val itemHalfWidth = hourlyGraphItemView.width / 2f
            val currentItemStart = hourlyGraphValueIndexInCenter * hourItemWidthPx
            val currentItemCenterX = currentItemStart + itemHalfWidth
            val hourlyGraphValueXInCurrentItem = hourlyGraphValueXInCenter - currentItemStart

            // Left of the item center, the value blends toward the midpoint with the previous
            // hour. Right of it, the value blends toward the midpoint with the next hour. At the
            // item's edges the indicator therefore equals the shared midpoint, so the dot moves
            // continuously across item boundaries.
            val hourlyGraphValueStartCutOff = currentItemCenterX > hourlyGraphValueXInCenter
            val hourlyGraphValueEndCutOff = currentItemCenterX < hourlyGraphValueXInCenter
            var indicatorNormalizedValue =
                hourlyGraphValueNormalizedValue
            // If the centered hour is in a position that is less than it's actual "center" position,
            // we want to take the average with the previous hour.
            if (hourlyGraphValueStartCutOff) {
                // Example: current 0.8, previous 0.4, average 0.6, and center X 30 px into a 60 px
                // half item. The factor is 1 - 30/60 = 0.5, so the result is 0.8 - 0.2 * 0.5 =
                // 0.7.
                val avg = (prevGraphValueNormalizedValue + hourlyGraphValueNormalizedValue) / 2
                indicatorNormalizedValue =
                    hourlyGraphValueNormalizedValue - ((hourlyGraphValueNormalizedValue - avg) * (1f - (hourlyGraphValueXInCurrentItem / itemHalfWidth)))
                // If the centered hour is in a position that is greater than it's actual "center" position,
                // we want to take the average with the next hour.
            } else if (hourlyGraphValueEndCutOff) {
                val avg = (hourlyGraphValueNormalizedValue + nextGraphValueNormalizedValue) / 2
                indicatorNormalizedValue =
                    hourlyGraphValueNormalizedValue + ((avg - hourlyGraphValueNormalizedValue) * ((hourlyGraphValueXInCurrentItem - itemHalfWidth) / itemHalfWidth))
            }
            // Half the indicator's height is subtracted so the dot is centered on the value rather
            // than hanging below it.
            return@run getHourlyGraphValueY(indicatorNormalizedValue, hourlyGraphItemView) -
                    (viewBinding.hourlyGraphViewHoursIndicator.height / 2)
        }

        viewBinding.hourlyGraphViewHoursIndicator.apply {
            translationY = hourlyGraphValueY
            imageTintList = ColorStateList.valueOf(strokeColor)

            show()
        }
    }

    /**
     * Returns the content-space X under the middle of the padded area, so it is comparable with
     * item start positions of index * item width.
     */
    private fun getHourlyGraphValueXInCenter() =
        (viewBinding.hourlyGraphViewHours.let { recyclerView ->
            (recyclerView.directionAgnosticComputeHorizontalScrollOffset() +
                    ((recyclerView.width - (recyclerView.paddingStart + recyclerView.paddingEnd)) / 2f))
                .roundToInt()
        })

    /**
     * Maps normalized 1 to the bottom of the value label and 0 to the item height minus
     * GRAPH_BOTTOM_PADDING_PX. Example: height 400, label bottom 100 and padding 30 give a range
     * of 270, so 0.5 lands at 235. max clamps results below 0, which only values well above 1 can
     * produce.
     */
    private fun getHourlyGraphValueY(normalizedValue: Float, itemView: View) =
        itemView.findViewById<View>(R.id.hourlyGraphWeatherItem_value).bottom.let { valueBottom ->
            (max(0f, (1 - normalizedValue) * ((itemView.height - valueBottom) - GRAPH_BOTTOM_PADDING_PX) + valueBottom)
                    )
        }

    // endregion

    companion object {
        /**
         * The dp value is converted to pixels once, when the companion object is initialized.
         */
        val GRAPH_BOTTOM_PADDING_PX = 10.dpToPx()
    }
}
