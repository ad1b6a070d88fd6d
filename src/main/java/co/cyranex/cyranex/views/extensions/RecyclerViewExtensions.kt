/*
 * Scrolling helpers for RecyclerView: snap scrolling to a position, scrolling a laid-out item to
 * the view's edge, an RTL-aware horizontal offset, and adding a decoration only once.
 */
package co.cyranex.cyranex.views.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.extensions.getLocationInWindow
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

private const val TAG = "RecyclerViewExtensions"

/**
 * @param snapMode LinearSmoothScroller.SNAP_TO_ANY, LinearSmoothScroller.SNAP_TO_START or LinearSmoothScroller.SNAP_TO_END
 */
fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {
    // The same snap mode applies on both axes; without a layout manager nothing scrolls.
    val smoothScroller: RecyclerView.SmoothScroller =
        object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return snapMode
            }

            override fun getHorizontalSnapPreference(): Int {
                return snapMode
            }
        }
    smoothScroller.targetPosition = position
    layoutManager?.startSmoothScroll(smoothScroller)
}

fun RecyclerView.trySmoothScrollToItemInPosition(
    itemAdapterPosition: Int,
    scrollPaddingPx: Int = 0
) {
    try {
        // Only items that have a bound view holder can be reached; for any other position the call
        // does nothing.
        findViewHolderForAdapterPosition(itemAdapterPosition)
            ?.itemView
            ?.let { itemView ->
                val horizontalIndicatorViewLocation = itemView.getLocationInWindow() ?: return
                val selfLocation = getLocationInWindow()
                val isHorizontalScroll = (layoutManager as? LinearLayoutManager)?.run { orientation == LinearLayoutManager.HORIZONTAL } == true
                // Scrolls by the distance between the item and this view in window coordinates,
                // minus the padding, along the layout's axis: item x 500, view x 100 and padding
                // 20 scroll 380. Layouts that are not linear count as vertical.
                smoothScrollBy(
                    if (isHorizontalScroll) horizontalIndicatorViewLocation.x - selfLocation.x - scrollPaddingPx else 0,
                    if (!isHorizontalScroll) horizontalIndicatorViewLocation.y - selfLocation.y - scrollPaddingPx else 0,
                )
            }
    } catch (e: Exception) {
        LoggerFactory.get.warning(TAG, "Failed to smooth scroll RecyclerView to item in position $itemAdapterPosition - $e")
    }
}

fun RecyclerView.directionAgnosticComputeHorizontalScrollOffset(): Int {
    return if (LocaleUtils.isCurrentLocaleRtl()) {
        // In RTL the offset is measured from the right end: range 2000, offset 300 and extent 500
        // give 1200.
        computeHorizontalScrollRange() - computeHorizontalScrollOffset() - computeHorizontalScrollExtent()
    } else {
        computeHorizontalScrollOffset()
    }
}

fun RecyclerView.addItemDecorationIfMissing(itemDecoration: RecyclerView.ItemDecoration) {
    (0 until itemDecorationCount).forEach { decorationPosition ->
        if (itemDecoration == getItemDecorationAt(decorationPosition)) return
    }
    // Reached only when no present decoration equals the given one.
    addItemDecoration(itemDecoration)
}
