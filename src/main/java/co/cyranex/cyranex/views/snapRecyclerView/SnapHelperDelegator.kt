/*
 * Holds the snap logic that ExtendedSnapHelper forwards to for every gravity, while subclasses
 * define where a child and the container are measured and which children a fling skips.
 * findSnapView picks the child to rest on and records its adapter position in
 * previousClosestPosition. findTargetSnapPosition then steps from that position in whole multiples
 * of snapCount, and calculateDistanceToFinalSnap turns a chosen view into a scroll offset. The
 * fling math reads the position stored by the last findSnapView call, so results depend on call
 * order. snapCount must be non-zero, because positions are taken modulo it.
 */
package co.cyranex.cyranex.views.snapRecyclerView

import android.view.View

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

//Done to enable to have a custom snapping for SnapHelper (Start, Center, End)
abstract class SnapHelperDelegator(private val snapCount: Int) {

    /**
     * Called from findSnapView only when the snapped view changes and has a valid position.
     */
    private var snapListener: SnapRecyclerView.ISnapListener? = null
    /**
     * Adapter position of the last snap; it starts at the first item and is left alone when no
     * candidate is found.
     */
    private var previousClosestPosition = 0
    /**
     * Compared by identity to suppress repeat listener calls for the same view.
     */
    private var previousClosestView: View? = null

    fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // Index 0 is the x offset and index 1 the y offset; an axis the layout manager cannot
        // scroll stays 0.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val helper =
                OrientationHelper.createHorizontalHelper(layoutManager)
            out[0] = getDistance(layoutManager, targetView, helper)
        }
        if (layoutManager.canScrollVertically()) {
            val helper =
                OrientationHelper.createVerticalHelper(layoutManager)
            out[1] = getDistance(layoutManager, targetView, helper)
        }
        return out
    }

    fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = if (layoutManager.canScrollHorizontally())
            OrientationHelper.createHorizontalHelper(layoutManager)
        else
            OrientationHelper.createVerticalHelper(layoutManager)

        val childCount = layoutManager.childCount
        // With no attached children nothing is recorded and the listener is not called.
        if (childCount == 0) {
            return null
        }
        var closestChild: View? = null
        val container = getContainerPosition(layoutManager, helper)
        // Starts at the largest Int so the first candidate always replaces it.
        var absDistance = Int.MAX_VALUE
        var closestPosition = RecyclerView.NO_POSITION

        // find the snappable child closest to the container's snap position
        for (i in 0 until childCount) {
            // getChildAt indexes attached views only, so the non-null assertion holds for indexes
            // below childCount.
            val child = layoutManager.getChildAt(i)!!
            val childPosition = getChildPosition(child, helper)
            val distance = Math.abs(childPosition - container)


            // Reaching either list end, or a child already at rest at the last snapped position,
            // wins at once and ends the loop, even when its position is not a multiple of
            // snapCount.
            if (didRecyclerViewReachStart(helper, child, layoutManager) ||
                didRecyclerViewReachEnd(helper, child, layoutManager) ||
                doesChildIsAlreadySetToThePosition(layoutManager, child, helper)
            ) {
                closestPosition = layoutManager.getPosition(child)
                closestChild = child
                break
            }

            // Otherwise only positions that are multiples of snapCount compete, nearest first:
            // with snapCount 3 and children at 2 to 6, only 3 and 6 are considered, and a tie
            // keeps the earlier child.
            if (layoutManager.getPosition(child) % snapCount == 0 && distance < absDistance) {
                absDistance = distance
                closestChild = child
                closestPosition = layoutManager.getPosition(child)
            }
        }

        // When no child qualifies, the earlier snap position is kept for the next fling.
        if (closestPosition != RecyclerView.NO_POSITION) previousClosestPosition =
            closestPosition

        // The same view as last time, including null twice, is returned without a second
        // onItemSnapped call.
        if (closestChild === previousClosestView)
            return closestChild

        if (snapListener != null && closestPosition != RecyclerView.NO_POSITION) {
            snapListener!!.onItemSnapped(closestPosition)
        }

        // Stored even when null, so a later null result returns early.
        previousClosestView = closestChild

        return closestChild
    }

    /**
     * Lets an item that is at rest at the last snapped position stay chosen, even one such as the
     * last item whose position is not a multiple.
     */
    private fun doesChildIsAlreadySetToThePosition(
        layoutManager: RecyclerView.LayoutManager,
        child: View?,
        helper: OrientationHelper
    ): Boolean =
        previousClosestPosition == layoutManager.getPosition(child!!) &&
                getDistance(layoutManager, child, helper) == 0

    /**
     * Whether the last item is aligned to the end while a different position was snapped before.
     */
    private fun didRecyclerViewReachEnd(
        helper: OrientationHelper,
        child: View?,
        layoutManager: RecyclerView.LayoutManager
    ): Boolean =
        helper.getDecoratedEnd(child) == helper.endAfterPadding &&
                previousClosestPosition != layoutManager.itemCount - 1 &&
                layoutManager.getPosition(child!!) == layoutManager.itemCount - 1

    /**
     * Whether the first item is aligned to the start while a different position was snapped before.
     */
    private fun didRecyclerViewReachStart(
        helper: OrientationHelper,
        child: View?,
        layoutManager: RecyclerView.LayoutManager
    ): Boolean =
        helper.getDecoratedStart(child) == 0 &&
                previousClosestPosition != 0 &&
                layoutManager.getPosition(child!!) == 0

    /**
     * Called on fling with the velocities; returns the adapter position to settle on, a whole
     * number of snapCount steps away from previousClosestPosition.
     */
    fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val helper = if (layoutManager.canScrollHorizontally())
            OrientationHelper.createHorizontalHelper(layoutManager)
        else
            OrientationHelper.createVerticalHelper(layoutManager)

        // Zero velocity on the scroll axis counts as backward.
        val forwardDirection = if (layoutManager.canScrollHorizontally()) velocityX > 0
        else velocityY > 0

        // Forward scans from the first adapter position up, and backward scans from the last one
        // down.
        var i = if (forwardDirection) 0 else layoutManager.itemCount - 1

        // Once the last item was snapped, a forward fling gets NO_POSITION, which SnapHelper takes
        // as no snap target.
        if (forwardDirection && previousClosestPosition == layoutManager.itemCount - 1) return RecyclerView.NO_POSITION
        while (areThereMoreItems(forwardDirection, i, layoutManager)) {
            // Null for positions that are not laid out, so those are passed over.
            val child = layoutManager.findViewByPosition(i)

            // The first attached child not skipped by the subclass decides the step count.
            if (child != null && !shouldSkipTarget(child, layoutManager, helper, forwardDirection)) {
                // number of snap steps from the previous snap position to this item
                val diff = computeDiff(forwardDirection, i)
                // The division is rounded up: with snapCount 3, previous 3 and a forward hit at 7,
                // diff is 4, factor is 2 and the target is 9.
                val factorInt = diff / snapCount
                //checking for the rounding up remainder.
                val factor = if (diff % snapCount != 0) factorInt + 1 else factorInt
                return computeTargetSnapPosition(forwardDirection, factor, layoutManager)
            }

            i = advanceItem(forwardDirection, i)
        }

        // If every attached child is skipped, the scan runs out and the last or first position is
        // returned.
        return if (forwardDirection) layoutManager.itemCount - 1 else 0
    }

    /**
     * Forward adds factor steps to previousClosestPosition and backward subtracts them, so
     * previous 9, snapCount 3 and factor 1 give 6 going back.
     */
    private fun computeTargetSnapPosition(
        forwardDirection: Boolean,
        factorInt: Int,
        layoutManager: RecyclerView.LayoutManager
    ): Int {
        // With 11 items, snapCount 3 and previous 10, the backward branch starts from 12, so
        // factor 1 gives 9 and factor 2 gives 6.
        return if (forwardDirection) {
            previousClosestPosition + snapCount * (factorInt)
        } else if (previousClosestPosition == layoutManager.itemCount - 1 && previousClosestPosition % snapCount != 0) {
            //scrolling back from a last position that is not a multiple of snapCount:
            //step from the next multiple of snapCount
            previousClosestPosition -
                    previousClosestPosition % snapCount + snapCount -
                    snapCount * (factorInt)
        } else previousClosestPosition - snapCount * factorInt
    }

    /**
     * Distance in items from the last snap to the scanned item, counted toward the fling
     * direction.
     */
    private fun computeDiff(forwardDirection: Boolean, i: Int): Int {
        return if (forwardDirection) i - previousClosestPosition
        else previousClosestPosition - i
    }

    /**
     * Keeps the scan index inside 0 to itemCount minus 1 for the current direction.
     */
    private fun areThereMoreItems(
        forwardDirection: Boolean,
        i: Int,
        layoutManager: RecyclerView.LayoutManager
    ) = if (forwardDirection) i <= layoutManager.itemCount - 1 else i >= 0

    private fun advanceItem(forwardDirection: Boolean, i: Int) =
        if (forwardDirection) i + 1
        else i - 1

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setSnapListener(snapListener: SnapRecyclerView.ISnapListener) {
        this.snapListener = snapListener
    }

    /**
     * Coordinate along the scroll axis that a child is aligned by, in the same space as
     * getContainerPosition.
     */
    abstract fun getChildPosition(targetView: View?, helper: OrientationHelper): Int
    abstract fun getContainerPosition(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): Int

    /**
     * Signed scroll offset that brings the child to the container's snap line; 0 means already
     * aligned, which findSnapView relies on.
     */
    abstract fun getDistance(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int

    /**
     * True when a laid-out child lies on the wrong side of the snap line for the fling direction,
     * so findTargetSnapPosition looks further.
     */
    abstract fun shouldSkipTarget(
        targetView: View,
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper,
        forwardDirection: Boolean
    ): Boolean
}
