/*
 * Spaces the items of a RecyclerView grid evenly by giving each item offsets worked out from its
 * column index, and can skip a leading header item. With includeEdge the outer edges also get
 * spacing. Left and right offsets swap when the locale was RTL at construction time.
 */
package co.cyranex.cyranex.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val considerHeader : Boolean = false
) : RecyclerView.ItemDecoration() {
    private val isCurrentLocaleRtl = LocaleUtils.isCurrentLocaleRtl()

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // With considerHeader the first adapter item becomes position -1 and gets no offsets.
        val position = parent.getChildAdapterPosition(view) - if (considerHeader) 1 else 0
        if (position < 0) return

        val column = position % spanCount

        if (includeEdge) {
            if (isCurrentLocaleRtl) {
                // Example with spanCount 3 and spacing 12: the columns get start/end offsets of
                // 12/4, 8/8 and 4/12, so every gap and edge totals 12.
                outRect.right = spacing - column * spacing / spanCount
                outRect.left = (column + 1) * spacing / spanCount
            } else {
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
            }

            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            if (isCurrentLocaleRtl) {
                outRect.right = column * spacing / spanCount
                outRect.left = spacing - (column + 1) * spacing / spanCount
            } else {
                // Same example: 0/8, 4/4 and 8/0, which leaves the outer edges flush.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
            }
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}
