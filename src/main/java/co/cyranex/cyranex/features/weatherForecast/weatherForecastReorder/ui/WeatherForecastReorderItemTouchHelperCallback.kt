/*
 * Lets the forecast reorder list be rearranged by drag. Each move step is delegated to the
 * listener, which decides whether the row moved, and releasing the row tells the listener the drag
 * is over. Drags start only when code calls startDrag on the ItemTouchHelper, since long-press
 * dragging is off.
 */
package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical drags only, started by the rows' handles; rows are not swiped away.
 */
class WeatherForecastReorderItemTouchHelperCallback(
    private val listener: IListener
) : ItemTouchHelper.Callback() {

    interface IListener {
        /**
         * Returns whether the row moved.
         */
        fun onItemMove(viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean

        /**
         * Also comes when a drag ends with no move, so it does not by itself mean the order
         * changed.
         */
        fun onItemsReordered()
    }

    /**
     * Swipe flags are 0, so every row may only be dragged up or down.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /**
     * With long press off, a drag begins only through a startDrag call.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    /**
     * Called for each swap attempt during a drag; returning true makes ItemTouchHelper treat the
     * row as moved to the target's position.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = listener.onItemMove(viewHolder, target)

    /**
     * Never reached, since swiping is disabled.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    /**
     * Called when the dragged row is let go.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // The super call resets the row's drag translation and elevation before the listener runs.
        super.clearView(recyclerView, viewHolder)
        listener.onItemsReordered()
    }
}
