/*
 * Draws a divider drawable after RecyclerView children and reserves matching space through item
 * offsets. In vertical mode the divider is a strip at each child's bottom. In horizontal mode it
 * sits on the trailing edge, which is the left side under an RTL locale. onDraw picks the axis
 * from orientation, and both draw loops ask shouldSeparate about each visible child.
 * getItemOffsets separately removes the space for the last adapter item.
 */
package co.cyranex.cyranex.utils

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

class SeparatorItemDecoration(private val divider: Drawable,
                              private val orientation: Int,
                              private val shouldSeparate: (index: Int, itemCount: Int, viewHolder: RecyclerView.ViewHolder?) -> Boolean = SEPARATE_EXCEPT_LAST
) : RecyclerView.ItemDecoration() {

    /**
     * Scratch rectangle that getDecoratedBoundsWithMargins refills for each child, so no Rect is
     * allocated per frame.
     */
    private val bounds = Rect()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager there are no laid-out children to separate.
        if (parent.layoutManager == null) return

        return if (orientation == LinearLayout.VERTICAL)
            drawVertical(canvas, parent)
        else
            drawHorizontal(canvas, parent)
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()

        val left: Int
        val right: Int

        // When the list clips to its padding, the divider spans only the padded width and the
        // canvas is clipped, so partly scrolled children do not paint dividers into the padding.
        // The save/restore pair keeps this clip from affecting later drawing.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right,
                    parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount

        for (childIndex in 0 until childCount) {
            val child = parent.getChildAt(childIndex)
            val viewHolder = parent.findContainingViewHolder(child)

            // The index is the position among currently attached children, not the adapter
            // position. So the default predicate skips the last visible child, even when that
            // child is not the last adapter item.
            if (!shouldSeparate.invoke(childIndex, childCount, viewHolder)) continue

            parent.getDecoratedBoundsWithMargins(child, bounds)

            // Adding translationY makes the divider follow a child during item animations. The
            // divider is drawn inside the decorated bottom: with bounds.bottom 300 and a height of
            // 2, it covers rows 298 to 300.
            val y = bounds.bottom + child.translationY.roundToInt()
            val top = y - divider.intrinsicHeight
            val bottom = y

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }

        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()

        val top: Int
        val bottom: Int

        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(parent.paddingLeft, top,
                    parent.width - parent.paddingRight, bottom)
        } else {
            top = 0
            bottom = parent.height
        }

        val childCount = parent.childCount

        for (childIndex in 0 until childCount) {
            val child = parent.getChildAt(childIndex)
            val viewHolder = parent.findContainingViewHolder(child)

            if (!shouldSeparate.invoke(childIndex, childCount, viewHolder)) continue

            parent.getDecoratedBoundsWithMargins(child, bounds)

            val left: Int
            val right: Int

            // Under RTL the divider starts at the child's left decorated edge, which matches the
            // left-side offset that getItemOffsets reserves.
            if (LocaleUtils.isCurrentLocaleRtl()) {
                val x = bounds.left + child.translationX.roundToInt()
                left = x
                right = x + divider.intrinsicWidth
            } else {
                val x = bounds.right + child.translationX.roundToInt()
                left = x - divider.intrinsicWidth
                right = x
            }

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }

        canvas.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        // This check uses the adapter position against state.itemCount, unlike the draw loops, so
        // only the final adapter item gets no reserved space.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.setEmpty()
            return
        }

        if (orientation == LinearLayout.VERTICAL) {
            // Vertical lists reserve the divider height below each item, and horizontal lists
            // reserve its width on the trailing side.
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else if (LocaleUtils.isCurrentLocaleRtl()) {
            outRect.set(divider.intrinsicWidth, 0, 0, 0)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }


    companion object {
        /**
         * Ignores the view holder and separates every child except the last attached one.
         */
        val SEPARATE_EXCEPT_LAST: (Int, Int, RecyclerView.ViewHolder?) -> Boolean = { index: Int, itemsCount: Int, _: RecyclerView.ViewHolder? ->
            index != itemsCount - 1
        }
    }
}
