/*
 * Plugs custom snapping into RecyclerView's SnapHelper by forwarding snap-view lookup, fling
 * targets and distance math to a delegator picked from the gravity. The delegator keeps the snap
 * state and the listener, so this class holds no positions of its own and only adds the scroller
 * given by the caller.
 */
package co.cyranex.cyranex.views.snapRecyclerView

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class ExtendedSnapHelper(
    gravity: SnapGravity,
    snapCount: Int,
    val scroller: RecyclerView.SmoothScroller
) : SnapHelper() {
    /**
     * Built once per helper, so the snap state it keeps lasts for the helper's whole life.
     */
    private val snapHelperDelegator = createSnapHelperDelegator(gravity, snapCount)

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray? {
        return snapHelperDelegator.calculateDistanceToFinalSnap(layoutManager, targetView)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return snapHelperDelegator.findSnapView(layoutManager)
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Without scroll-vector support no smooth scroller is given; otherwise the same
        // caller-supplied instance is handed back on every call.
        return if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            null
        } else scroller
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        return snapHelperDelegator.findTargetSnapPosition(layoutManager, velocityX, velocityY)
    }

    fun setSnapListener(snapListener: SnapRecyclerView.ISnapListener) {
        snapHelperDelegator.setSnapListener(snapListener)
    }

    private fun createSnapHelperDelegator(
        gravity: SnapGravity,
        snapCount: Int
    ): SnapHelperDelegator {
        return when (gravity) {
            SnapGravity.CENTER -> CenterSnapHelperDelegator(snapCount)
            SnapGravity.START -> StartSnapHelperDelegator(snapCount)
            SnapGravity.END -> EndSnapHelperDelegator(snapCount)
        }
    }
}
