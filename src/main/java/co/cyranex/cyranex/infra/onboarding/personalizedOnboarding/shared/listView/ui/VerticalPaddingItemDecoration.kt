package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Pads the top of the first row and the bottom of the last row, so the list starts and ends clear
 * of the screen's edges while it scrolls under them.
 */
class VerticalPaddingItemDecoration(private val verticalPadding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: return
        if (position == RecyclerView.NO_POSITION) return

        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        if (position < spanCount) {
            outRect.top += verticalPadding
        }
        if (position >= itemCount - (itemCount - 1) % spanCount - 1) {
            outRect.bottom += verticalPadding
        }
    }
}
