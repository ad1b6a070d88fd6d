/*
 * Draws section headers over a horizontal RecyclerView. The section of the first attached child
 * gets a header pinned at the left edge, and each other section that begins among the attached
 * children gets a header at that child's x. A data provider supplies the header layout, maps
 * adapter positions to sections and binds each header. Every draw pass inflates, binds, measures
 * and lays out the headers again. When the first following header would overlap the pinned one,
 * the pinned header moves left so that it looks pushed off.
 */
package co.cyranex.hypui

import android.graphics.Canvas
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HYPUIHorizontalStickyHeaderItemDecoration(private val dataProvider: IDataProvider) : RecyclerView.ItemDecoration() {
    private class HeaderDataHolder(val point: PointF, val view: View)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val layoutId = dataProvider.getLayoutForHeaderView(this)

        /**
         * Marks sections that already have a header, so a section spanning several attached
         * children is drawn once.
         */
        val drawnSectionIndexes: MutableMap<Int, Boolean> = HashMap()
        val redundantHeaders: MutableList<HeaderDataHolder> = mutableListOf()

        /**
         * Nothing is drawn when no child is attached.
         */
        if (parent.childCount == 0) return
        val (topChildSection, _) = getSectionForChildAt(parent, 0)
        val firstHeader = getHeaderViewForSection(parent, layoutId, topChildSection)
        drawnSectionIndexes[topChildSection] = true
        val firstHeaderPoint = PointF(0f, 0f)
        val firstHeaderHolder = HeaderDataHolder(firstHeaderPoint, firstHeader)

        for (i in 1 until parent.childCount) {
            val (section, child) = getSectionForChildAt(parent, i)
            if (section != topChildSection && drawnSectionIndexes[section] == null) {
                val header = getHeaderViewForSection(parent, layoutId, section)
                drawnSectionIndexes[section] = true
                // A section's header starts at the x of its first attached child, where that
                // section begins on screen.
                redundantHeaders.add(HeaderDataHolder(PointF(child.x, 0f), header))
            }

        }

        // Push the sticky header out when the next section's header reaches it
        if (redundantHeaders.isNotEmpty() && firstHeaderPoint.x + firstHeader.width > redundantHeaders.first().point.x) {
            firstHeaderPoint.x = redundantHeaders.first().point.x - firstHeader.width
        }
        /**
         * The pinned header is drawn first, so later headers paint over it.
         */
        drawHeaderView(firstHeaderHolder, c)
        for (headerData in redundantHeaders) {
            drawHeaderView(headerData, c)
        }
    }

    private fun getSectionForChildAt(parent: RecyclerView, index: Int): Pair<Int, View> {
        val view = parent.getChildAt(index)
        return Pair(
                dataProvider.getSectionForItem(
                        this, parent.getChildAdapterPosition(view)), view)
    }

    private fun drawHeaderView(dataHolder: HeaderDataHolder, canvas: Canvas) {
        // save and restore keep each translation from carrying over to the next header or to other
        // drawing.
        canvas.save()
        canvas.translate(dataHolder.point.x, dataHolder.point.y)
        dataHolder.view.draw(canvas)
        canvas.restore()
    }

    private fun getHeaderViewForSection(parent: RecyclerView, layoutId: Int, section: Int): View {
        val layoutInflater = LayoutInflater.from(parent.context)

        val view = layoutInflater.inflate(layoutId, parent, false)
        dataProvider.onBindSectionHeaderView(this, view, section)
        layoutHeaderView(view, parent)

        return view
    }

    private fun layoutHeaderView(headerView: View, parent: RecyclerView) {
        // Width is forced to the RecyclerView's width and height is left open, then
        // getChildMeasureSpec applies padding and the header's layout params. Layout at the origin
        // lets drawHeaderView place the header by translating the canvas.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, headerView.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, headerView.layoutParams.height)
        headerView.measure(childWidth, childHeight)
        headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
    }

    interface IDataProvider {
        fun getLayoutForHeaderView(itemDecoration: RecyclerView.ItemDecoration): Int
        /**
         * itemPosition comes from getChildAdapterPosition, which can be RecyclerView.NO_POSITION
         * for a child that is being removed.
         */
        fun getSectionForItem(itemDecoration: RecyclerView.ItemDecoration, itemPosition: Int): Int
        fun onBindSectionHeaderView(itemDecoration: RecyclerView.ItemDecoration, headerView: View, section: Int)
    }
}
