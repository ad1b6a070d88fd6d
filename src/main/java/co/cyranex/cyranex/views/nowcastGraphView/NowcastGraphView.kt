/*
 * Draws a bar chart from a DataSet, one coloured bar per entry with its height scaled from the
 * entry's value, and lets the user select a bar by horizontal position. Data comes in through
 * updateDataSet. That call fills the label text views, adds bar and Space views to the bars
 * container, then waits for layout to record each bar's geometry in barsData. Selection maps an x
 * position to an entry index with a binary search over barsData. It then darkens the entry colour
 * and moves an overlay, a vertical indicator, a bottom indicator and a tooltip with an arrow onto
 * that bar. The first bar is selected automatically once the geometry has been recorded.
 */
package co.cyranex.cyranex.views.nowcastGraphView

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.util.Range
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.core.view.doOnPreDraw

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewNowcastGraphBinding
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

import java.util.Date

import kotlin.math.max
import kotlin.math.roundToInt

class NowcastGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "NowcastGraphView"
        /**
         * Fraction of the container width used as the gap between neighbouring bars, truncated to
         * whole pixels: a 1000 px container gives 9 px gaps.
         */
        private const val BAR_MARGIN_WIDTH_PERCENT = 0.009
    }

    /**
     * valueInPercents is multiplied straight into the container height, so 0.5 gives a bar half as
     * tall as the container. valueLabel becomes the tooltip text when the bar is selected.
     */
    data class DataEntry(
        val valueInPercents: Double,
        val color: Int,
        val valueLabel: CharSequence,
        val observationTime: Date?,
    )

    /**
     * size and isEmpty are computed once from dataEntries when the set is built. Only as many
     * labels as there are x-axis text views are shown.
     */
    data class DataSet(
        val dataEntries: List<DataEntry> = emptyList(),
        val labels: List<String> = emptyList()
    ) {

        val size: Int = dataEntries.size

        val isEmpty: Boolean = size == 0
    }

    private enum class TooltipToLabelIndicatorAlignment {
        Left,
        Center,
        Right
    }

    /**
     * Geometry of one laid-out bar, in the bars container's coordinates. xRange is the band of x
     * positions that selects this bar; it runs from the end of the previous band to halfway into
     * the gap after this bar.
     */
    private class BarData(
        val xRange: Range<Float>,
        val width: Int,
        val height: Int,
        val left: Float,
        val midPoint: Float
    )

    private val viewBinding = ViewNowcastGraphBinding.inflate(inflater, this, true)

    /**
     * Fixed order of the four x-axis labels; setLabels fills them by index.
     */
    private val xAxisLabelTextViews by lazy { findXAxisLabelTextViews() }

    /**
     * One drawable shared by every selection; setTooltipBackground changes its corner radii each
     * time.
     */
    private val tooltipBackgroundView: PaintDrawable by lazy { createTooltipBackgroundView() }

    /**
     * Holds the raw index passed to the last selection. Null after updateDataSet, so the next
     * selection is never skipped as a repeat.
     */
    private var recentSelectedDataEntryIndex: Int? = null

    private val mutableDataEntries = mutableListOf<DataEntry>()

    /**
     * One entry per bar in container order, rebuilt only after layout by addBarsXData. Until then
     * it still holds the previous data set's geometry, or nothing.
     */
    private val barsData = mutableListOf<BarData>()

    /**
     * Container size is read once by measureBarsContainerIfNeeded and then kept for every later
     * data set while both dimensions are positive.
     */
    private var barsContainerWidth: Int = 0

    private var barsContainerHeight: Int = 0

    /**
     * Returns a new list, so callers cannot change the view's own entries.
     */
    val dataEntries: List<DataEntry>
        get() = mutableDataEntries.toList()

    val verticalIndicatorTranslationX
        get() = viewBinding.nowcastGraphViewLabelIndicator.translationX

    private fun addBarToGraph(
        dataEntry: DataEntry,
        singleInterItemsSpaceWidth: Int,
        dataEntryIndex: Int,
        dataSet: DataSet
    ) {
        // Width 0 with weight 1 makes all bars share the space left after the fixed gaps equally.
        // translationY pushes the bar down so it rests on the container bottom: a container 200
        // high and a bar 50 high give 150.
        val barHeight = getBarViewHeight(dataEntry)
        val barView = View(context).apply {
            setBackgroundResource(R.drawable.background_rounded_top_corners_4_dp_radii)
            backgroundTintList = ColorStateList.valueOf(dataEntry.color)
            layoutParams = LinearLayout.LayoutParams(0, barHeight, 1f)
            translationY = (barsContainerHeight - barHeight).toFloat()
        }
        viewBinding.nowcastGraphViewBarsContainer.addView(barView)

        // A Space follows every bar but the last, so children alternate bar, space, bar.
        // addBarsXData relies on bars sitting at even indices.
        if (dataEntryIndex != dataSet.size - 1) {
            val space = Space(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    singleInterItemsSpaceWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            viewBinding.nowcastGraphViewBarsContainer.addView(space)
        }
    }

    private fun calculateSingleInterItemsSpaceWidth(): Int =
        (barsContainerWidth * BAR_MARGIN_WIDTH_PERCENT).toInt()

    private fun captureBarsXData(singleInterItemsSpaceWidth: Int) {
        // Bar positions are only valid after layout. If the container has not been laid out, or a
        // layout is pending, a listener waits for the next layout pass and removes itself first so
        // it runs once.
        if (!viewBinding.nowcastGraphViewBarsContainer.let { it.isLaidOut && !it.isLayoutRequested }) {
            viewBinding.nowcastGraphViewBarsContainer.addOnLayoutChangeListener(
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        addBarsXData(singleInterItemsSpaceWidth)
                        selectFirstBar()
                    }
                })
            return
        }

        addBarsXData(singleInterItemsSpaceWidth)
        selectFirstBar()
    }

    private fun createTooltipBackgroundView(): PaintDrawable =
        PaintDrawable(getColor(R.color.colorBackgroundPrimary)).apply {
            setCornerRadius(TOOLTIP_CORNER_RADIUS)
        }

    private fun findXAxisLabelTextViews(): List<TextView> = listOf(
        viewBinding.nowcastGraphViewXAxis.nowcastGraphXAxisFirstLabel,
        viewBinding.nowcastGraphViewXAxis.nowcastGraphXAxisSecondLabel,
        viewBinding.nowcastGraphViewXAxis.nowcastGraphXAxisThirdLabel,
        viewBinding.nowcastGraphViewXAxis.nowcastGraphXAxisFourthLabel
    )

    /**
     * A zero height stays zero and marks an empty bar, which gets a transparent overlay and no
     * haptics. Any other height is raised to the remote-config minimum in dp: a 200 px container
     * at value 0.01 gives 2 px, lifted to 8 px for a 4 dp minimum at 2x density.
     */
    private fun getBarViewHeight(dataEntry: DataEntry): Int = (barsContainerHeight *
            dataEntry.valueInPercents)
        .roundToInt()
        .let { barHeight ->
            if (barHeight == 0) {
                barHeight
            } else {
                max(
                    barHeight,
                    RemoteConfigManager.config.nowcastBarMinHeight.toInt().dpToPx()
                )
            }
        }

    /**
     * Returns -1 only for an empty data set. Positions left of the container's left edge or right
     * of its right edge clamp to the first or last entry.
     */
    private fun getDataEntryIndexFor(xPosition: Float): Int {
        if (mutableDataEntries.isEmpty()) {
            return -1
        }
        if (xPosition < viewBinding.nowcastGraphViewBarsContainer.left) {
            return 0
        }
        if (xPosition > viewBinding.nowcastGraphViewBarsContainer.right) {
            return mutableDataEntries.lastIndex
        }
        // The comparator returns a positive number when the bar lies right of x, so the search
        // moves left. A miss gives a negative insertion result, and an empty barsData gives -1;
        // coerceIn turns both into a valid entry index.
        val indexOfBar = barsData.binarySearch {
            when {
                xPosition < it.xRange.lower -> 1
                xPosition > it.xRange.upper -> -1
                else -> 0
            }
        }
        return indexOfBar.coerceIn(mutableDataEntries.indices)
    }

    @androidx.annotation.ColorInt
    private fun getSelectedColor(@androidx.annotation.ColorInt color: Int): Int {
        // Lowers HSL lightness by 0.13, so a colour at lightness 0.60 is shown at 0.47 when
        // selected.
        val colorHsl = FloatArray(3)
        ColorUtils.colorToHSL(color, colorHsl)
        colorHsl[2] -= 0.13f
        return ColorUtils.HSLToColor(colorHsl)
    }

    private fun highlightBarFor(barData: BarData, @androidx.annotation.ColorInt selectedColor: Int) {
        val overlayColor = if (barData.height == 0) {
            // Will use transparent/empty bar overlay
            Color.TRANSPARENT
        } else {
            // Will use selected color's overlay
            selectedColor
        }

        // The overlay is moved and resized to cover exactly the selected bar.
        viewBinding.nowcastGraphViewSelectedBarOverlay.apply {
            translationX = barData.left
            backgroundTintList = overlayColor.toColorStateList()
            // We use this layout param modification, since using height/width modification
            // in xml or programmatic wide modifications are not applied.
            layoutParams = layoutParams.apply {
                width = barData.width
                height = barData.height
            }
        }
    }

    /**
     * Reads the container's laid-out size. While either dimension is still zero the check runs
     * again on the next data set.
     */
    private fun measureBarsContainerIfNeeded() {
        if (barsContainerWidth <= 0 || barsContainerHeight <= 0) {
            viewBinding.nowcastGraphViewBarsContainer.measure(
                MeasureSpec.UNSPECIFIED,
                MeasureSpec.UNSPECIFIED
            )
            barsContainerWidth = viewBinding.nowcastGraphViewBarsContainer.width
            barsContainerHeight = viewBinding.nowcastGraphViewBarsContainer.height
        }
    }

    private fun resolveLabelIndicatorAlignment(
        barData: BarData,
        tooltipWidth: Int
    ): TooltipToLabelIndicatorAlignment {
        // Integer halving: a 101 px tooltip gives 50. Right places the tooltip's left edge at the
        // bar midpoint and Left ends it near the midpoint. Center applies when the tooltip fits on
        // both sides: with half width 50, a midpoint of 30 gives Right, and a midpoint 30 px from
        // the container's right gives Left.
        val halfTooltipWidth = (tooltipWidth / 2).toFloat()
        return when {
            barData.midPoint < halfTooltipWidth -> TooltipToLabelIndicatorAlignment.Right
            // Remaining width is less than half tooltip width, then tooltip needs to be aligned to the left
            viewBinding.nowcastGraphViewBarsContainer.right - barData.midPoint < halfTooltipWidth -> TooltipToLabelIndicatorAlignment.Left
            else -> TooltipToLabelIndicatorAlignment.Center
        }
    }

    private fun setBarsToGraph(dataSet: DataSet) {
        // Order matters here. Old views go first, the size must be known before heights are
        // computed, and positions can only be captured after the bars are added.
        viewBinding.nowcastGraphViewBarsContainer.removeAllViews()

        measureBarsContainerIfNeeded()

        if (dataSet.isEmpty) {
            LoggerFactory.get.info(TAG, "Empty data set")
            return
        }

        val singleInterItemsSpaceWidth = calculateSingleInterItemsSpaceWidth()
        dataSet.dataEntries.forEachIndexed { dataEntryIndex, dataEntry ->
            addBarToGraph(dataEntry, singleInterItemsSpaceWidth, dataEntryIndex, dataSet)
        }

        captureBarsXData(singleInterItemsSpaceWidth)
    }

    private fun setLabels(labels: List<String>) {
        // Extra labels are ignored, and text views beyond the label count keep their earlier text.
        val minBetweenLabelsSizeAndLabeTextViewsSize = minOf(labels.size, xAxisLabelTextViews.size)
        (0 until minBetweenLabelsSizeAndLabeTextViewsSize).forEach { index ->
            xAxisLabelTextViews[index].text = labels[index]
        }
    }

    private fun setTooltipArrow(
        tooltipToLabelIndicatorAlignment: TooltipToLabelIndicatorAlignment,
        barData: BarData
    ) {
        when (tooltipToLabelIndicatorAlignment) {
            TooltipToLabelIndicatorAlignment.Left -> {
                setTooltipArrowToRightOfTooltip(barData)
            }
            TooltipToLabelIndicatorAlignment.Center -> {
                setTooltipArrowToCenterOfTooltip(barData)
            }
            TooltipToLabelIndicatorAlignment.Right -> {
                setTooltipArrowToLeftOfTooltip()
            }
        }

        // The arrow is tinted after its shape is chosen, so it matches the tooltip's current
        // colour.
        viewBinding.nowcastGraphViewTooltipArrow.imageTintList =
            viewBinding.nowcastGraphViewTooltipText.backgroundTintList
    }

    private fun setTooltipArrowToCenterOfTooltip(barData: BarData) {
        viewBinding.nowcastGraphViewTooltipArrow.apply {
            setImageResource(R.drawable.ic_sharp_triangle)
            scaleX = 1f
            ConstraintSet().apply {
                clone(viewBinding.root)
                // "h,2:1" derives height from width so the arrow is twice as wide as tall.
                setDimensionRatio(viewBinding.nowcastGraphViewTooltipArrow.id, "h,2:1")
                applyTo(viewBinding.root)
            }
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            // Centres the arrow on the bar midpoint using integer half width: a midpoint of 300
            // and a width of 20 give 290.
            translationX = barData.midPoint - width / 2
        }
    }

    private fun setTooltipArrowToLeftOfTooltip() {
        viewBinding.nowcastGraphViewTooltipArrow.apply {
            setImageResource(R.drawable.ic_sharp_top_left_triangle)
            scaleX = 1f
            // Lines the arrow up with the tooltip's left edge, which showTooltip placed at the bar
            // midpoint.
            translationX = viewBinding.nowcastGraphViewTooltipText.translationX
            ConstraintSet().apply {
                clone(viewBinding.root)
                setDimensionRatio(viewBinding.nowcastGraphViewTooltipArrow.id, "h,1:1")
                applyTo(viewBinding.root)
            }
        }
    }

    private fun setTooltipArrowToRightOfTooltip(barData: BarData) {
        viewBinding.nowcastGraphViewTooltipArrow.apply {
            setImageResource(R.drawable.ic_sharp_top_left_triangle)
            // Mirrors the same corner triangle horizontally instead of using a separate drawable.
            scaleX = -1f
            ConstraintSet().apply {
                clone(viewBinding.root)
                setDimensionRatio(viewBinding.nowcastGraphViewTooltipArrow.id, "h,1:1")
                applyTo(viewBinding.root)
            }
            // Offsets by the indicator width to match the tooltip's Left placement, which ends one
            // indicator width past the midpoint.
            translationX = barData.midPoint + viewBinding.nowcastGraphViewLabelIndicator.width
        }
    }

    private fun setTooltipBackground(tooltipToLabelIndicatorAlignment: TooltipToLabelIndicatorAlignment) {
        // Left and Right each set a different one of the four corners to 0, while Center rounds
        // all four alike.
        val cornersRadii = when (tooltipToLabelIndicatorAlignment) {
            TooltipToLabelIndicatorAlignment.Left -> {
                CornersRadii.create(
                    TOOLTIP_CORNER_RADIUS,
                    TOOLTIP_CORNER_RADIUS,
                    0f,
                    TOOLTIP_CORNER_RADIUS
                )
            }
            TooltipToLabelIndicatorAlignment.Center -> {
                CornersRadii.create(
                    TOOLTIP_CORNER_RADIUS
                )
            }
            TooltipToLabelIndicatorAlignment.Right -> {
                CornersRadii.create(
                    TOOLTIP_CORNER_RADIUS,
                    TOOLTIP_CORNER_RADIUS,
                    TOOLTIP_CORNER_RADIUS,
                    0f
                )
            }
        }

        tooltipBackgroundView.setCornerRadii(cornersRadii)

        viewBinding.nowcastGraphViewTooltipText.background = tooltipBackgroundView
    }

    private fun showBottomHorizontalIndicator(barData: BarData, dataEntryColor: Int) {
        viewBinding.nowcastGraphViewXAxis.nowcastGraphXAxisHorizontalIndicator.apply {
            translationX = barData.left
            background = ColorDrawable(dataEntryColor)
            // We use this layout param modification, since using height/width modification
            // in xml or programmatic wide modifications are not applied.
            layoutParams = layoutParams.apply {
                // The bottom indicator copies the bar's left edge and width, so it underlines
                // exactly the selected bar.
                width = barData.width
            }
        }
    }

    private fun showIndicators(
        barData: BarData,
        dataEntryIndex: Int,
        @androidx.annotation.ColorInt selectedColor: Int
    ) {
        // All three indicators use the darkened selected colour, not the entry's original colour.
        showLabelIndicator(barData, selectedColor)
        showBottomHorizontalIndicator(barData, selectedColor)
        showTooltip(barData, selectedColor, dataEntryIndex)
    }

    private fun showLabelIndicator(barData: BarData, dataEntryColor: Int) {
        viewBinding.nowcastGraphViewLabelIndicator.apply {
            translationX = barData.midPoint
            background = ColorDrawable(dataEntryColor)
        }
    }

    private fun showTooltip(barData: BarData, dataEntryColor: Int, dataEntryIndex: Int) {
        viewBinding.nowcastGraphViewTooltipText.apply {
            backgroundTintList = dataEntryColor.toColorStateList()
            // Reads the label from mutableDataEntries with the coerced index, so it matches
            // barData.
            text = mutableDataEntries[dataEntryIndex].valueLabel
            // Deferred to pre-draw so width reflects the new text before the alignment and offsets
            // are computed. With Center, a midpoint of 300 and a width of 100 give a translationX
            // of 250.
            doOnPreDraw {
                val labelIndicatorAlignment = resolveLabelIndicatorAlignment(barData, width)

                translationX = when (labelIndicatorAlignment) {
                    TooltipToLabelIndicatorAlignment.Left -> {
                        barData.midPoint - width + viewBinding.nowcastGraphViewLabelIndicator.width
                    }
                    TooltipToLabelIndicatorAlignment.Center -> {
                        barData.midPoint - width / 2
                    }
                    TooltipToLabelIndicatorAlignment.Right -> {
                        barData.midPoint
                    }
                }

                setTooltipBackground(labelIndicatorAlignment)

                setTooltipArrow(labelIndicatorAlignment, barData)
            }
        }
    }

    private fun useHapticFeedbackIfNeeded(shouldUseHapticFeedback: Boolean) {
        if (shouldUseHapticFeedback) {
            // FLAG_IGNORE_GLOBAL_SETTING asks for feedback regardless of the system-wide haptic
            // setting.
            viewBinding.nowcastGraphViewLabelIndicator.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
    }

    private fun addBarsXData(singleInterItemsSpaceWidth: Int) {
        barsData.clear()

        // The first band starts at 0, and each later band starts where the previous one ended, so
        // together they cover the container from its left edge.
        var lastXPosition = 0f
        viewBinding.nowcastGraphViewBarsContainer.children.forEachIndexed { index, view ->
            if (index % 2 == 0) { // Bars, and not spaces
                // Integer half width: a bar at x 0 and 50 wide has midpoint 25. With a 9 px gap
                // its band ends at 54, since 9 / 2 is 4.
                val barMidPoint = view.x + view.width / 2
                val upperEndOfBarMidPoint = view.x + view.width + singleInterItemsSpaceWidth / 2
                val xRange = Range(lastXPosition, upperEndOfBarMidPoint)
                barsData.add(
                    BarData(
                        xRange = xRange,
                        width = view.width,
                        height = view.height,
                        left = view.x,
                        midPoint = barMidPoint
                    )
                )
                lastXPosition = upperEndOfBarMidPoint + Float.MIN_VALUE // Move to next range.
            }
        }
    }

    private fun selectFirstBar() {
        // Posted so it runs after the current layout and listener callbacks finish. Automatic
        // selection never triggers haptics.
        post { selectBarFor(viewBinding.nowcastGraphViewBarsContainer.x, false) }
    }

    /**
     * An x position with no data returns early. Any other position selects a bar, with haptics on
     * by default.
     */
    fun selectBarFor(xPosition: Float, shouldUseHapticFeedback: Boolean = true) {
        val dataEntryIndex: Int = getDataEntryIndexFor(xPosition)
        if (dataEntryIndex < 0) {
            // Data set is empty.
            return
        }
        selectBarForDataEntryIndex(
            dataEntryIndex = dataEntryIndex,
            shouldUseHapticFeedback = shouldUseHapticFeedback
        )
    }

    fun selectBarForDataEntryIndex(dataEntryIndex: Int, shouldUseHapticFeedback: Boolean) {
        // True when nothing has been selected yet or the index differs from the last one, so
        // reselecting the same index does nothing. The raw index is stored, but drawing uses it
        // clamped to barsData.
        if (recentSelectedDataEntryIndex?.let { dataEntryIndex != it } != false) {
            recentSelectedDataEntryIndex = dataEntryIndex
            val coercedDataEntryIndex = dataEntryIndex.coerceIn(barsData.indices)
            val barData = barsData[coercedDataEntryIndex]
            val selectedColor = getSelectedColor(
                mutableDataEntries[coercedDataEntryIndex].color
            )

            highlightBarFor(barData, selectedColor)

            showIndicators(barData, coercedDataEntryIndex, selectedColor)

            // Empty bars never vibrate, even when haptics were requested.
            useHapticFeedbackIfNeeded(shouldUseHapticFeedback && barData.height > 0)
        }
    }

    fun updateDataSet(dataSet: DataSet) {
        try {
            // The selection is reset so the first bar of the new set is always selected once
            // layout completes.
            mutableDataEntries.clearAndAddAll(dataSet.dataEntries)
            recentSelectedDataEntryIndex = null

            // View is being redrawn
            setLabels(dataSet.labels)
            setBarsToGraph(dataSet)
        } catch (e: Throwable) {
            // Any failure is only logged at debug level, so the view keeps whatever partial state
            // it reached.
            LoggerFactory.get.debug(TAG, "Failed to update data set - $e")
        }
    }
}
