/*
 * Snaps items by their centers: each child's center is measured against the center of the list's
 * visible area, and the signed gap between them is the scroll distance.
 */
package co.cyranex.cyranex.views.snapRecyclerView

import android.view.View

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class CenterSnapHelperDelegator(snapCount: Int) : SnapHelperDelegator(snapCount) {

    override fun shouldSkipTarget(
        targetView: View,
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper,
        forwardDirection: Boolean
    ): Boolean {
        // A forward fling skips a child whose center is still before the container center, and a
        // backward fling skips one that is past it.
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
    ) = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2

    /**
     * With clipping this is the center of the padded area, so start padding 20 and space 940 give
     * 490; otherwise it is half the full end, which is 500 for width 1000.
     */
    override fun getContainerPosition(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ) = if (layoutManager.clipToPadding) helper.startAfterPadding + helper.totalSpace / 2
    else helper.end / 2
}
