/*
 * Snaps items by their end edges: each child's decorated end is compared with the container's end
 * inside the padding, and the signed difference is the scroll distance.
 */
package co.cyranex.cyranex.views.snapRecyclerView

import android.view.View

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class EndSnapHelperDelegator(snapCount: Int) : SnapHelperDelegator(snapCount) {
    override fun shouldSkipTarget(
        targetView: View,
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper,
        forwardDirection: Boolean
    ): Boolean {
        // Forward flings skip children whose end lies before the container end, and backward
        // flings skip those whose end lies past it.
        return if (forwardDirection) getDistance(layoutManager, targetView, helper) < 0
        else getDistance(layoutManager, targetView, helper) > 0
    }

    override fun getDistance(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ) = getChildPosition(targetView, helper) - getContainerPosition(layoutManager, helper)

    override fun getChildPosition(
        targetView: View?,
        helper: OrientationHelper
    ) = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView)

    /**
     * For width 1000 with 20 padding on each side, both branches give 980: 20 plus 960, or 1000
     * minus 20.
     */
    override fun getContainerPosition(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ) = if (layoutManager.clipToPadding) helper.startAfterPadding + helper.totalSpace
    else helper.end - helper.endPadding
}
