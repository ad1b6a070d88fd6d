/*
 * Measures snap distances against the start edge of the list, using the padded start as the snap
 * line. getDistance combines the child and container positions, and shouldSkipTarget uses the sign
 * of that distance to ignore items lying behind the fling direction.
 */
package co.cyranex.cyranex.views.snapRecyclerView

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class StartSnapHelperDelegator(snapCount: Int) : SnapHelperDelegator(snapCount) {
    override fun getDistance(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {
        // A positive result means the item's start lies after the padded start. For example,
        // padding 16 and decorated start 120 give 104 px still to scroll forward.
        return (getChildPosition(targetView, helper)
                - getContainerPosition(layoutManager, helper))
    }

    override fun getChildPosition(
        targetView: View?,
        helper: OrientationHelper
    ): Int {
        // The decorated start includes item decorations and margins, not only the view's own left
        // or top.
        return helper.getDecoratedStart(targetView)
    }

    override fun getContainerPosition(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): Int {
        return helper.startAfterPadding
    }

    override fun shouldSkipTarget(
        targetView: View,
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper,
        forwardDirection: Boolean
    ): Boolean {
        // A forward fling skips items whose start has already passed the snap line (negative
        // distance). A backward fling skips items still ahead of it (positive distance).
        return if (forwardDirection) {
            getDistance(layoutManager, targetView, helper) < 0
        } else {
            getDistance(layoutManager, targetView, helper) > 0
        }
    }
}
