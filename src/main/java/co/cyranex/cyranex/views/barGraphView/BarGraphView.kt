/*
 * Draws a bar graph: updateDataSet stores the entries, writes up to four x-axis labels and adds
 * one equally weighted bar view per entry, with Space views between them, to the bars container.
 * Once that container has been laid out, each bar's horizontal extent is captured into
 * barsLayoutData, and a first bar is selected on a later main-thread message. A bar can be
 * selected by x position, by index or by its data value. Selection moves a darker overlay onto the
 * bar, places the label indicator, the bottom indicator and a tooltip with an arrow, and publishes
 * the entry's data through selectedBarData. dataEntries and barsLayoutData are read with the same
 * index, so selection works only after layout capture.
 */
package co.cyranex.cyranex.views.barGraphView

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.util.Range
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.ColorUtils
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.children

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewBarGraphBinding
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.CornersRadii
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.toColorStateList
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import co.cyranex.core.logger.info

import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * T is the payload carried by each entry; it is compared with equals when selecting by data and
 * emitted when a bar is selected.
 */
open class BarGraphView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
{
    /**
     * Lazy, so the binding is read only on first use; a plain initializer here would run before
     * viewBinding below is assigned.
     */
    private val xAxisLabelTextViews by lazy { findXAxisLabelTextViews() }
    /**
     * One drawable is shared by every tooltip; setTooltipBackground rewrites its corner radii on
     * each selection.
     */
    private val tooltipBackgroundView by lazy { createTooltipBackgroundView() }

    private val viewBinding = ViewBarGraphBinding.inflate(inflater, this, true)

    private val mutableDataEntries = mutableListOf<DataEntry<T>>()
    /**
     * A read-only view of the same list, so it reflects each updateDataSet.
     */
    val dataEntries: List<DataEntry<T>> = mutableDataEntries

    /**
     * Lets a repeated selection of the same index return early; it is reset to null on new data so
     * the first selection after an update is never skipped.
     */
    private var recentSelectedDataEntryIndex: Int? = null

    /**
     * Cached container size, filled once by measureBarsContainerIfNeeded; later updates reuse it
     * until either value is still zero.
     */
    private var barsContainerWidth = 0
    private var barsContainerHeight = 0
    /**
     * A touch at or left of this bar's left edge selects it; it is clamped to barsLayoutData's
     * indices on capture.
     */
    private var firstValidBarIndex = 0

    /**
     * One item per bar, in the same order as dataEntries; it is rebuilt only after the container
     * has a layout.
     */
    private val barsLayoutData = mutableListOf<BarLayoutData>()

    /**
     * Equals the selected bar's midpoint, since showLabelIndicator sets this translation.
     */
    val verticalIndicatorTranslationX: Float
        get() = viewBinding.barGraphViewLabelIndicator.translationX

    /**
     * StateFlow skips values that are equal to the current one, so selecting another bar with
     * equal data emits nothing.
     */
    private val mutableSelectedBarData = MutableStateFlow<T?>(null)
    val selectedBarData: Flow<T?> = mutableSelectedBarData.asStateFlow()

    /**
     * valueInPercentages is multiplied directly by the container height, so it acts as a fraction:
     * 0.5 on a 200 px container gives a 100 px bar.
     */
    data class DataEntry<T>(val valueInPercentages: Double, val color: Int, val valueLabel: CharSequence, val data: T)

    /**
     * labels fill the x-axis label views in order, and firstValidBarIndex picks the bar selected
     * by default.
     */
    data class DataSet<T>
    (
        val dataEntries: List<DataEntry<T>> = listOf(),
        val labels: List<String> = listOf(),
        val firstValidBarIndex: Int = 0
    )
    {
        // Both are computed once, when the DataSet is constructed.
        val size = dataEntries.size
        val isEmpty = size == 0
    }

    /**
     * xRange is the touch hit range, covering the bar plus half the gap to its right; left and
     * midPoint come from the bar view's x, and width and height from its size.
     */
    private class BarLayoutData(val xRange: Range<Float>, val width: Int, val height: Int, val left: Float, val midPoint: Float)
    /**
     * Names which way the tooltip extends from the bar's midpoint: Right grows rightward for bars
     * near the left edge, Left grows leftward near the right edge.
     */
    private enum class TooltipToLabelIndicatorAlignment { Left, Center, Right }

    /**
     * Replaces the entries, labels and bars; any Throwable is caught and logged at debug level,
     * not rethrown.
     */
    fun updateDataSet(dataSet: DataSet<T>, firstSelectedBarData: T? = null)
    {
        try {
            mutableDataEntries.clearAndAddAll(dataSet.dataEntries)
            recentSelectedDataEntryIndex = null

            setLabels(dataSet.labels)
            setBarsToGraph(dataSet, firstSelectedBarData)
        }
        catch (throwable: Throwable) {
            LoggerFactory.get.debug("barGraphView", "Failed to update data set - $throwable")
        }
    }

    /**
     * Maps an x position to a bar and selects it; it does nothing when there are no entries or no
     * captured bar positions.
     */
    fun selectBarFor(xPosition: Float, shouldUseHapticFeedback: Boolean = true)
    {
        val dataEntryIndex = getDataEntryIndexFor(xPosition) ?: return

        selectBarForDataEntryIndex(dataEntryIndex, shouldUseHapticFeedback)
    }

    /**
     * Highlights the bar, moves the indicators and tooltip, and emits the entry's data; an index
     * equal to the current selection is ignored.
     */
    fun selectBarForDataEntryIndex(dataEntryIndex: Int, shouldUseHapticFeedback: Boolean)
    {
        // Clamps out-of-range input, so 12 with 10 bars selects 9; coerceIn throws on the empty
        // range 0..-1, so bars must be captured first.
        val coercedDataEntryIndex = dataEntryIndex.coerceIn(barsLayoutData.indices)
        if (coercedDataEntryIndex == recentSelectedDataEntryIndex) return

        recentSelectedDataEntryIndex = coercedDataEntryIndex

        val barLayoutData = barsLayoutData[coercedDataEntryIndex]
        val dataEntry = dataEntries[coercedDataEntryIndex]

        // Only visible bars get the darker color; zero-height bars keep the entry color for the
        // indicators.
        val selectedBarColor =
        if (barLayoutData.height > 0) getSelectedColor(dataEntry.color)
        else dataEntry.color

        highlightBarFor(barLayoutData, selectedBarColor)

        showIndicators(barLayoutData, coercedDataEntryIndex, selectedBarColor)
        
        // Haptic feedback is given only for bars with a height.
        useHapticFeedbackIfNeeded(shouldUseHapticFeedback && barLayoutData.height > 0)

        mutableSelectedBarData.value = dataEntries[coercedDataEntryIndex].data
    }

    fun selectBarForData(barData: T?, shouldUseHapticFeedback: Boolean)
    {
        // Picks the first entry whose data equals barData; a null argument matches the first entry
        // with null data.
        val dataEntryIndex = dataEntries.indexOfFirst { it.data == barData }
        if (dataEntryIndex == -1) return

        selectBarForDataEntryIndex(dataEntryIndex, shouldUseHapticFeedback)
    }

    /**
     * Stretches the given view from the tooltip's top to the bars container's bottom and across
     * the container's width.
     */
    fun addGraphBackground(view: View)
    {
        // ConstraintSet connects views by id, so a view without one gets a generated id.
        view.id = if (view.id != View.NO_ID) view.id else View.generateViewId()
        // Appended as the last child, so without z or elevation it is drawn after the existing
        // children.
        viewBinding.root.addView(view)

        // Cloning keeps the root's current constraints, so applyTo only adds these.
        ConstraintSet().apply {
            clone(viewBinding.root)
            connect(view.id, ConstraintSet.TOP,    viewBinding.barGraphViewTooltipText.id,  ConstraintSet.TOP)
            connect(view.id, ConstraintSet.BOTTOM, viewBinding.barGraphViewBarsContainer.id, ConstraintSet.BOTTOM)
            connect(view.id, ConstraintSet.START,  viewBinding.barGraphViewBarsContainer.id, ConstraintSet.START)
            connect(view.id, ConstraintSet.END,    viewBinding.barGraphViewBarsContainer.id, ConstraintSet.END)
            constrainWidth(view.id, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(view.id, ConstraintSet.MATCH_CONSTRAINT)
            applyTo(viewBinding.root)
        }
    }

    /**
     * Moves the overlay to the bar's left edge and resizes it to the bar, which makes it
     * transparent for zero-height bars.
     */
    private fun highlightBarFor(barLayoutData: BarLayoutData, selectedColor: Int)
    {
        val selectedBarColor =
        if (barLayoutData.height == 0) Color.TRANSPARENT
        else selectedColor

        viewBinding.barGraphViewSelectedBarOverlay.apply {
            translationX = barLayoutData.left
            backgroundTintList = selectedBarColor.toColorStateList()
            // Assigning layoutParams again triggers a new layout, which changing the fields alone
            // would not.
            layoutParams = layoutParams.apply {
                width = barLayoutData.width
                height = barLayoutData.height
            }
        }
    }

    private fun showIndicators(barLayoutData: BarLayoutData, dataEntryIndex: Int, selectedColor: Int)
    {
        showLabelIndicator(barLayoutData, selectedColor)
        showBottomHorizontalIndicator(barLayoutData, selectedColor)
        showTooltip(barLayoutData, selectedColor, dataEntryIndex)
    }

    /**
     * Darkens a color by lowering its HSL lightness by 0.13; for example, lightness 0.60 becomes
     * 0.47.
     */
    private fun getSelectedColor(color: Int): Int
    {
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(color, hsl)
        hsl[2] -= 0.13f
        return ColorUtils.HSLToColor(hsl)
    }

    /**
     * The new text changes the tooltip's width, so its position is computed in a pre-draw
     * callback, once the width has been measured.
     */
    private fun showTooltip(barLayoutData: BarLayoutData, dataEntryColor: Int, dataEntryIndex: Int)
    {
        viewBinding.barGraphViewTooltipText.apply {
            backgroundTintList = dataEntryColor.toColorStateList()
            text = dataEntries[dataEntryIndex].valueLabel

            OneShotPreDrawListener.add(this) {
                val tooltipTextViewWidth = viewBinding.barGraphViewTooltipText.width
                val tooltipToLabelIndicatorAlignment = resolveLabelIndicatorAlignment(barLayoutData, tooltipTextViewWidth)

                // Example with midpoint 300, width 120 and indicator width 2: Left gives 182, so
                // the tooltip ends at 302, level with the indicator's right edge; Center gives 240
                // (the halving is integer); Right gives 300.
                viewBinding.barGraphViewTooltipText.translationX =
                    when (tooltipToLabelIndicatorAlignment) {
                        TooltipToLabelIndicatorAlignment.Left -> barLayoutData.midPoint - tooltipTextViewWidth + viewBinding.barGraphViewLabelIndicator.width
                        TooltipToLabelIndicatorAlignment.Center -> barLayoutData.midPoint - tooltipTextViewWidth / 2
                        TooltipToLabelIndicatorAlignment.Right -> barLayoutData.midPoint
                    }

                setTooltipBackground(tooltipToLabelIndicatorAlignment)
                setTooltipArrow(tooltipToLabelIndicatorAlignment, barLayoutData)
            }
        }
    }

    /**
     * The arrow sits under the tooltip corner next to the indicator and takes the tooltip's tint.
     */
    private fun setTooltipArrow(tooltipToLabelIndicatorAlignment: TooltipToLabelIndicatorAlignment, barLayoutData: BarLayoutData)
    {
        when (tooltipToLabelIndicatorAlignment) {
            TooltipToLabelIndicatorAlignment.Left -> setTooltipArrowToRightOfTooltip(barLayoutData)
            TooltipToLabelIndicatorAlignment.Center -> setTooltipArrowToCenterOfTooltip(barLayoutData)
            TooltipToLabelIndicatorAlignment.Right -> setTooltipArrowToLeftOfTooltip()
        }

        viewBinding.barGraphViewTooltipArrow.imageTintList = viewBinding.barGraphViewTooltipText.backgroundTintList
    }

    /**
     * With Right alignment the tooltip starts at the midpoint, so the arrow's left edge follows
     * the tooltip's translation; the arrow is square.
     */
    private fun setTooltipArrowToLeftOfTooltip()
    {
        viewBinding.barGraphViewTooltipArrow.apply {
            setImageResource(R.drawable.ic_sharp_top_left_triangle)
            scaleX = 1f
            translationX = viewBinding.barGraphViewTooltipText.translationX

            ConstraintSet().apply {
                clone(viewBinding.root)
                setDimensionRatio(viewBinding.barGraphViewTooltipArrow.id, "h,1:1")
                applyTo(viewBinding.root)
            }
        }
    }

    /**
     * A symmetric arrow twice as wide as it is tall, centered on the bar's midpoint; with width 24
     * and midpoint 300 it is placed at 288.
     */
    private fun setTooltipArrowToCenterOfTooltip(barLayoutData: BarLayoutData)
    {
        viewBinding.barGraphViewTooltipArrow.apply {
            setImageResource(R.drawable.ic_sharp_triangle)
            scaleX = 1f

            ConstraintSet().apply {
                clone(viewBinding.root)
                setDimensionRatio(viewBinding.barGraphViewTooltipArrow.id, "h,2:1")
                applyTo(viewBinding.root)
            }
            measure(0, 0)
            translationX = barLayoutData.midPoint - width / 2
        }
    }

    /**
     * The same drawable as the left arrow, mirrored by scaleX -1 around its center, so its bounds
     * stay where translationX puts them.
     */
    private fun setTooltipArrowToRightOfTooltip(barLayoutData: BarLayoutData)
    {
        viewBinding.barGraphViewTooltipArrow.apply {
            setImageResource(R.drawable.ic_sharp_top_left_triangle)
            scaleX = -1f

            ConstraintSet().apply {
                clone(viewBinding.root)
                setDimensionRatio(viewBinding.barGraphViewTooltipArrow.id, "h,1:1")
                applyTo(viewBinding.root)
            }
            translationX = barLayoutData.midPoint + viewBinding.barGraphViewLabelIndicator.width
        }
    }

    /**
     * Center rounds all four corners; Left and Right each square one corner, in different
     * positions, where the arrow attaches.
     */
    private fun setTooltipBackground(tooltipToLabelIndicatorAlignment: TooltipToLabelIndicatorAlignment)
    {
        val cornerRadii =
        when (tooltipToLabelIndicatorAlignment) {
            TooltipToLabelIndicatorAlignment.Left -> CornersRadii.create(TOOLTIP_CORNER_RADIUS, TOOLTIP_CORNER_RADIUS, 0f, TOOLTIP_CORNER_RADIUS )
            TooltipToLabelIndicatorAlignment.Center -> CornersRadii.create( TOOLTIP_CORNER_RADIUS)
            TooltipToLabelIndicatorAlignment.Right -> CornersRadii.create(TOOLTIP_CORNER_RADIUS, TOOLTIP_CORNER_RADIUS, TOOLTIP_CORNER_RADIUS, 0f)
        }

        tooltipBackgroundView.setCornerRadii(cornerRadii)
        viewBinding.barGraphViewTooltipText.background = tooltipBackgroundView
    }

    /**
     * Example with a 120 px tooltip (half 60): midpoint 40 gives Right; with container right 1000,
     * midpoint 960 leaves 40 < 60 and gives Left; other positions give Center.
     */
    private fun resolveLabelIndicatorAlignment(barLayoutData: BarLayoutData, tooltipWidth: Int): TooltipToLabelIndicatorAlignment
    {
        val tooltipHalfWidth = tooltipWidth / 2
        return when {
            barLayoutData.midPoint < tooltipHalfWidth -> TooltipToLabelIndicatorAlignment.Right
            viewBinding.barGraphViewBarsContainer.right - barLayoutData.midPoint < tooltipHalfWidth -> TooltipToLabelIndicatorAlignment.Left
            else -> TooltipToLabelIndicatorAlignment.Center
        }
    }

    /**
     * The bottom indicator takes the bar's left edge and width, with a new ColorDrawable on each
     * selection.
     */
    private fun showBottomHorizontalIndicator(barLayoutData: BarLayoutData, dataEntryColor: Int) =
        viewBinding.barGraphViewXAxis.barGraphXAxisHorizontalIndicator.apply {
            translationX = barLayoutData.left
            background = ColorDrawable(dataEntryColor)
            layoutParams = layoutParams.apply {
                width = barLayoutData.width
            }
        }

    private fun showLabelIndicator(barLayoutData: BarLayoutData, dataEntryColor: Int) =
        viewBinding.barGraphViewLabelIndicator.apply {
            translationX = barLayoutData.midPoint
            background = ColorDrawable(dataEntryColor)
        }

    /**
     * Returns the index of the bar whose hit range contains xPosition, or null when there is
     * nothing to select.
     */
    private fun getDataEntryIndexFor(xPosition: Float): Int?
    {
        if (dataEntries.isEmpty()) return null
        // Nothing is selected before any bar positions have been captured. After that, a touch
        // past the container's right edge maps to the last entry.
        if (barsLayoutData.isEmpty()) return null
        if (xPosition > viewBinding.barGraphViewBarsContainer.right) return dataEntries.lastIndex

        return when {
            // Bars before firstValidBarIndex lie to the left of it, so a touch on them also
            // selects this bar.
            xPosition <= barsLayoutData[firstValidBarIndex].left -> firstValidBarIndex
            else -> {
                // The comparator returns 1 when x lies left of a range, so the search moves left;
                // a miss returns a negative insertion value, which coerceIn turns into 0.
                val dataEntryIndex = barsLayoutData.binarySearch { barXData ->
                    when {
                        xPosition < barXData.xRange.lower -> 1
                        xPosition > barXData.xRange.upper -> -1
                        else -> 0
                    }
                }
                dataEntryIndex.coerceIn(dataEntries.indices)
            }
        }
    }

    /**
     * Writes only as many labels as there are both strings and views; views without a string keep
     * their old text.
     */
    private fun setLabels(labels: List<String>)
    {
        for (i in 0 until min(labels.size, xAxisLabelTextViews.size))
            xAxisLabelTextViews[i].text = labels[i]
    }

    /**
     * measure(0, 0) does not set width and height; they come from the last layout, so they stay
     * zero, and this check repeats, until the container has been laid out.
     */
    private fun measureBarsContainerIfNeeded()
    {
        if (barsContainerWidth > 0 && barsContainerHeight > 0) return

        viewBinding.barGraphViewBarsContainer.measure(0, 0)
        barsContainerWidth = viewBinding.barGraphViewBarsContainer.width
        barsContainerHeight = viewBinding.barGraphViewBarsContainer.height
    }

    /**
     * Clears the old bar views first, so an empty data set leaves the container empty.
     */
    private fun setBarsToGraph(dataSet: DataSet<T>, firstSelectedBarData: T?)
    {
        viewBinding.barGraphViewBarsContainer.removeAllViews()
        measureBarsContainerIfNeeded()
        if (dataSet.isEmpty) {
            LoggerFactory.get.info("barGraphView", "Empty data set")
            return
        }

        // All bars share one gap width, and the capture step needs it to extend each hit range.
        val singleInterItemsSpaceWidth = calculateSingleInterItemsSpaceWidth()
        dataSet.dataEntries.forEachIndexed { index, dataEntry ->
            addBarToGraph(dataEntry, singleInterItemsSpaceWidth, index, dataSet)
        }
        // Bars must be added before capture, because capture reads the container's children.
        captureBarsXData(singleInterItemsSpaceWidth, firstSelectedBarData, dataSet)
    }

    private fun captureBarsXData(singleInterItemsSpaceWidth: Int, firstSelectedBarData: T?, dataSet: DataSet<T>)
    {
        // Positions are read now only if the container has a layout with none pending; otherwise
        // they are read in a one-time layout listener.
        if (viewBinding.barGraphViewBarsContainer.isLaidOut && !viewBinding.barGraphViewBarsContainer.isLayoutRequested) {
            barsLayoutData.clear()

            var currentLeft = 0f
            // Bars sit at even child positions, separated by spaces
            viewBinding.barGraphViewBarsContainer.children.forEachIndexed { index, view ->
                if (index % 2 == 0) {
                    // Example: a bar at x 0 with width 90 and a 9 px gap gets midpoint 45 and
                    // right 0 + 90 + 4 = 94, so its range is 0..94; the next bar, at x 99, starts
                    // its range at 94.
                    val midPoint = view.x + view.width / 2
                    val right = view.x + view.width + singleInterItemsSpaceWidth / 2
                    barsLayoutData.add(BarLayoutData(Range(currentLeft, right), view.width, view.height, view.x, midPoint))
                    currentLeft = right + Float.MIN_VALUE
                }
            }
            // An empty data set returns before this point, so at least one bar exists for
            // coerceIn.
            firstValidBarIndex = dataSet.firstValidBarIndex.coerceIn(barsLayoutData.indices)

            selectFirstBar(firstSelectedBarData)
        }
        else {
            viewBinding.barGraphViewBarsContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener
            {
                override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int)
                {
                    // Removed first, so the capture runs only on the first layout after this
                    // update.
                    viewBinding.barGraphViewBarsContainer.removeOnLayoutChangeListener(this)

                    barsLayoutData.clear()

                    var currentLeft = 0f
                    viewBinding.barGraphViewBarsContainer.children.forEachIndexed { index, view ->
                        if (index % 2 == 0) {
                            val midPoint = view.x + view.width / 2
                            val right = view.x + view.width + singleInterItemsSpaceWidth / 2
                            barsLayoutData.add(BarLayoutData(Range(currentLeft, right), view.width, view.height, view.x, midPoint))
                            currentLeft = right + Float.MIN_VALUE
                        }
                    }
                    firstValidBarIndex = dataSet.firstValidBarIndex.coerceIn(barsLayoutData.indices)

                    selectFirstBar(firstSelectedBarData)
                }
            })
        }
    }

    /**
     * post runs the selection on a later main-thread message, outside the current layout callback;
     * data that matches no entry selects nothing.
     */
    private fun selectFirstBar(firstSelectedBarData: T?)
    {
        post {
            if (firstSelectedBarData != null) selectBarForData(firstSelectedBarData, false)
            else selectBarForDataEntryIndex(firstValidBarIndex, false)
        }
    }

    /**
     * The gap is 0.9% of the container width, truncated: 1000 px gives 9, and widths below 112 px
     * give 0.
     */
    private fun calculateSingleInterItemsSpaceWidth(): Int
    {
        return (barsContainerWidth * 0.009).toInt()
    }

    /**
     * Bars have width 0 and weight 1, so they share the width left after the gaps equally.
     */
    private fun addBarToGraph(dataEntry: DataEntry<T>, singleInterItemsSpaceWidth: Int, index: Int, dataSet: DataSet<T>)
    {
        val barViewHeight = getBarViewHeight(dataEntry)

        View(context).apply {
            setBackgroundResource(R.drawable.background_rounded_top_corners_4_dp_radii)
            backgroundTintList = ColorStateList.valueOf(dataEntry.color)
            layoutParams = LinearLayout.LayoutParams(0, barViewHeight, 1f)
            // Shifts the bar down so its bottom meets the container's bottom: a 200 px container
            // and an 80 px bar give 120.
            translationY = (barsContainerHeight - barViewHeight).toFloat()
            viewBinding.barGraphViewBarsContainer.addView(this)
        }
        // No gap follows the last bar, so children alternate bar, space, bar, which the even-index
        // check in capture relies on.
        if (index != dataSet.size - 1) {
            viewBinding.barGraphViewBarsContainer.addView(
                Space(context).apply { layoutParams = LinearLayout.LayoutParams(singleInterItemsSpaceWidth, ViewGroup.LayoutParams.WRAP_CONTENT) }
            )
        }
    }

    /**
     * Example with a 200 px container: 0.3 gives 60 px; a tiny positive value is raised to the
     * remotely configured minimum, converted from dp; zero or negative values give 0, a hidden
     * bar.
     */
    private fun getBarViewHeight(dataEntry: DataEntry<T>): Int
    {
        val barHeight = barsContainerHeight * dataEntry.valueInPercentages

        return if (barHeight > 0)
            Math.max(barHeight.roundToInt(), RemoteConfigManager.config.nowcastBarMinHeight.toInt().dpToPx())
        else
            0
    }

    private fun findXAxisLabelTextViews() = listOf(
        viewBinding.barGraphViewXAxis.barGraphXAxisFirstLabel,
        viewBinding.barGraphViewXAxis.barGraphXAxisSecondLabel,
        viewBinding.barGraphViewXAxis.barGraphXAxisThirdLabel,
        viewBinding.barGraphViewXAxis.barGraphXAxisFourthLabel)

    /**
     * The corner radius set here applies until setTooltipBackground overrides it on the first
     * selection.
     */
    private fun createTooltipBackgroundView(): PaintDrawable = PaintDrawable(getColor(R.color.colorBackgroundPrimary)).apply {
        setCornerRadius(TOOLTIP_CORNER_RADIUS)
    }

    private fun useHapticFeedbackIfNeeded(shouldUseHapticFeedback: Boolean)
    {
        if (shouldUseHapticFeedback) {
            // FLAG_IGNORE_GLOBAL_SETTING asks for the feedback even when the user's global haptic
            // setting is off.
            viewBinding.barGraphViewLabelIndicator.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
    }
}
