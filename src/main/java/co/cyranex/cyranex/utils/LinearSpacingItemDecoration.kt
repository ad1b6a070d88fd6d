/*
 * Adds a fixed gap after each item of a RecyclerView driven by a LinearLayoutManager, on the side
 * facing the next item. It can optionally give the last item a gap too.
 */
package co.cyranex.cyranex.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearSpacingItemDecoration(
    private val interItemSpacing: Int,
    private val padLastItem: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val layoutManager = parent.layoutManager
        // Any other layout manager, or none, throws, because the gap side is chosen from the
        // linear layout's scroll direction.
        if (layoutManager !is LinearLayoutManager) {
            throw RuntimeException("LinearSpacingItemDecoration only supports LinearLayoutManager, found - $layoutManager")
        }

        val adapterItemCount = parent.adapter?.itemCount

        // Without an adapter no offset is set. Unless padLastItem is true, the last position is
        // skipped, so with 5 items position 4 gets no gap.
        if (adapterItemCount == null || !padLastItem && parent.getChildAdapterPosition(view) == adapterItemCount - 1) {
            return
        }

        // Horizontal lists put the gap on the left in right-to-left locales and on the right
        // otherwise; vertical lists always use the bottom.
        if (layoutManager.canScrollHorizontally()) {
            if (LocaleUtils.isCurrentLocaleRtl()) {
                outRect.left = interItemSpacing
            } else {
                outRect.right = interItemSpacing
            }
        } else {
            outRect.bottom = interItemSpacing
        }
    }
}
