/*
 * Replaces the chart library's x-axis step calculation with a fixed interval of one, so an entry
 * is made for every whole x value between min and max. It writes mEntries, mEntryCount, mDecimals
 * and, for centered labels, mCenteredEntries, which the base XAxisRenderer reads to draw labels.
 */
package co.cyranex.cyranex.features.map.ui.timeline

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.abs
import kotlin.math.ceil

class MinuteGranularityFormatter(
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    trans: Transformer?
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun computeAxisValues(min: Float, max: Float) {
        val range = abs(max - min)
        // A zero or infinite range leaves no entries, so no labels are drawn.
        if (range <= 0 || range.isInfinite()) {
            mAxis.mEntries = FloatArray(0)
            mAxis.mCenteredEntries = FloatArray(0)
            mAxis.mEntryCount = 0
            return
        }
        var first = if (mAxis.isCenterAxisLabelsEnabled) 1 else 0
        val interval = 1

        var startPoint: Double =
            ceil((min / interval).toDouble()) * interval.toDouble()
        // centered labels start one interval earlier
        if (mAxis.isCenterAxisLabelsEnabled) {
            startPoint -= interval.toDouble()
        }
        // nextUp lifts the end just above floor(max) so an integer max is still counted; for min
        // 2.3 and max 5.0 without centering, the loop counts 3, 4 and 5, giving three entries.
        val endPoint = Utils.nextUp(
            Math.floor((max / interval).toDouble()) * interval.toDouble()
        )
        var values =
            startPoint
        while (values <= endPoint) {
            first++
            values += interval.toDouble()
        }
        mAxis.mEntryCount = first
        // The array only grows, so it may be longer than mEntryCount.
        if (mAxis.mEntries.size < first) {
            // Ensure the entries array holds at least `first` elements.
            mAxis.mEntries = FloatArray(first)
        }
        var `val` = startPoint
        var i = 0
        while (i < first) {
            if (`val` == 0.0) {
                `val` = 0.0 // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
            }
            mAxis.mEntries[i] = `val`.toFloat()
            `val` += interval.toDouble()
            ++i
        }
        mAxis.mDecimals = 0
        if (mAxis.isCenterAxisLabelsEnabled) {
            if (mAxis.mCenteredEntries.size < first) {
                mAxis.mCenteredEntries = FloatArray(first)
            }
            // Centered labels sit halfway between entries, e.g. 2.0 becomes 2.5.
            val offset = interval.toFloat() / 2f
            var j = 0
            while (j < first) {
                mAxis.mCenteredEntries[j] = mAxis.mEntries[j] + offset
                j++
            }
        }
    }
}
