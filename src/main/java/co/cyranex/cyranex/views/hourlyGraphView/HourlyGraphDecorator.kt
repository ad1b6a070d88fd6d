/*
 * Draws a filled, outlined area graph behind the children of a horizontal RecyclerView, using the
 * normalized values in data. Each onDraw builds one path across all attached children. It starts
 * one item width before the first child, passes through each child's horizontal center and runs
 * one item width past the last child before closing along the bottom. The same path is then
 * painted once per child, clipped to that child's visible rect, so each slice takes its own item's
 * fill and stroke colors.
 */
package co.cyranex.cyranex.views.hourlyGraphView

import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.extensions.end
import co.cyranex.cyranex.utils.extensions.start
import co.cyranex.hypui.getDpToPx

private const val MID_VALUE = 0.5f
private const val PATH_CORNER_RADIUS_IN_DP = 20

/**
 * Also pushes the path's bottom edge one stroke width below the item height, so the outline along
 * the bottom lies past the item's lower edge.
 */
internal val STROKE_WIDTH_PX = getDpToPx(1)

/**
 * An [RecyclerView.ItemDecoration] that displays a hourly graph.
 */
class HourlyGraphDecorator(private val clipToHorizontalPadding: Boolean = true) :
    RecyclerView.ItemDecoration() {

    /**
     * The [HourlyGraphUIModel] that holds the data for this graph.
     */
    var data: HourlyGraphUIModel? = null

    private val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = STROKE_WIDTH_PX
        style = Paint.Style.FILL
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        // Rounds every corner between successive lineTo points, which turns the polyline through
        // the item centers into a smooth curve.
        pathEffect = CornerPathEffect(getDpToPx(PATH_CORNER_RADIUS_IN_DP).toFloat())
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        drawPath(parent, canvas)
    }

    private fun drawPath(parent: RecyclerView, c: Canvas) {
        val fullGraphDrawBounds = getGraphBoundsRect(parent)
        val childDrawBounds = Rect()
        val path = Path()
        val graphStartFromTopPx = getGraphStartFromTopPx(parent)

        var isFirstItemSet = false
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)
            // NO_ID is -1L, so this skips children whose adapter position is -1, such as views
            // being removed.
            if (adapterPosition == RecyclerView.NO_ID.toInt()) continue

            val itemWidth = child.end - child.start.toFloat()
            val halfItemWidth = itemWidth / 2

            if (!isFirstItemSet) {
                // Uses the previous adapter position so the lead-in to the left of the first
                // visible child follows the item scrolled out of view; at position 0 it repeats
                // item 0's height.
                val firstItemYValue = calculateYValue(
                    if (adapterPosition > 0) adapterPosition - 1 else 0,
                    child.height,
                    graphStartFromTopPx
                )

                val xValue = child.start - itemWidth
                // The path starts at the bottom-left, below the item height, so the fill rises
                // from the baseline.
                path.moveTo(xValue, child.height + STROKE_WIDTH_PX)
                path.lineTo(xValue, firstItemYValue)

                isFirstItemSet = true
            }

            val xValue = child.end - halfItemWidth
            val yValue = calculateYValue(
                adapterPosition,
                child.height,
                graphStartFromTopPx
            )
            path.lineTo(xValue, yValue)

            // On the last child, the path runs flat at its own height to one item width past its
            // end, drops to the bottom and runs back left to -itemWidth, enclosing the fill area.
            if (i == parent.childCount - 1) {
                val lastItemYValue = calculateYValue(
                    adapterPosition,
                    child.height,
                    graphStartFromTopPx,
                )
                path.lineTo(child.end + itemWidth, lastItemYValue)
                path.lineTo(child.end + itemWidth, child.height + STROKE_WIDTH_PX)
                path.lineTo(-itemWidth, child.height + STROKE_WIDTH_PX)
            }
        }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            val adapterPosition = parent.getChildAdapterPosition(child)
            if (adapterPosition == RecyclerView.NO_ID.toInt()) continue

            child.getGlobalVisibleRect(childDrawBounds)
            val drawRect = Rect(childDrawBounds)
            // Intersecting with the content bounds keeps the graph out of the horizontal padding
            // when clipToHorizontalPadding is true.
            drawRect.intersect(fullGraphDrawBounds)

            c.save()
            c.clipRect(drawRect)

            val dataPoint = dataElementForPosition(adapterPosition)
            // The restore balances the save above. A missing data element stops drawing for all
            // remaining children.
            if (dataPoint == null) {
                c.restore()
                break
            }
            // Copying drawPaint keeps its anti-aliasing, stroke width and corner effect. Only the
            // color and style change per item.
            val fillPaint = Paint(drawPaint).apply {
                color = ResourcesCompat.getColor(parent.resources, dataPoint.fillColor, null)
                style = Paint.Style.FILL
            }

            c.drawPath(path, fillPaint)

            fillPaint.apply {
                color = ResourcesCompat.getColor(parent.resources, dataPoint.strokeColor, null)
                style = Paint.Style.STROKE
            }

            c.drawPath(path, fillPaint)

            c.restore()
        }
    }

    private fun getGraphBoundsRect(parent: RecyclerView): Rect {
        val paddingStart = if (clipToHorizontalPadding) parent.paddingStart else 0
        val paddingEnd = if (clipToHorizontalPadding) parent.paddingEnd else 0

        // Both edges are shifted by the scroll offset. For example, with paddingStart 16 and
        // offset 500, left is -484. With width 1000, paddingEnd 16, range 3000 and extent 968,
        // right is 1000-16+3000-500-968 = 2516.
        val left = paddingStart - parent.computeHorizontalScrollOffset()
        val contentWidth = parent.width - paddingEnd + parent.computeHorizontalScrollRange() - parent.computeHorizontalScrollOffset() -
                parent.computeHorizontalScrollExtent()
        val right = contentWidth
        return Rect(left, 0, right, parent.height)
    }

    private fun getGraphStartFromTopPx(parent: RecyclerView): Int {
        if (parent.childCount == 0) return 0
        // The graph's top is the bottom of the value view in the first child, and that offset is
        // applied to every item.
        return parent.getChildAt(0).findViewById<View>(R.id.hourlyGraphWeatherItem_value).bottom
    }

    private fun calculateYValue(dataIndex: Int, totalViewHeight: Int, graphStartPixelFromTop: Int): Float {
        val dataElement = dataElementForPosition(dataIndex)
        // A normalized value of 1 maps to graphStartPixelFromTop and 0 maps to the item height
        // minus GRAPH_BOTTOM_PADDING_PX. A missing element falls back to 0.5, the midpoint.
        return (1 - (dataElement?.normalizedValue ?: MID_VALUE)) * (totalViewHeight - graphStartPixelFromTop - HourlyGraphView.GRAPH_BOTTOM_PADDING_PX) + graphStartPixelFromTop
    }

    // Returns null when data or its items are null.
    private fun dataElementForPosition(position: Int) = data?.items?.get(position)
}
