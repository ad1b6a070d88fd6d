/*
 * Wraps RecyclerView so that scrolling settles on items through an ExtendedSnapHelper built from
 * XML attributes. The constructor reads gravity, snap count, speed and an on/off flag, then hands
 * the helper a LinearSmoothScroller whose speed, duration cap and curve are set here. The helper
 * attaches only when the view attaches to a window. Programmatic smooth scrolls and snap listeners
 * both go through that same helper.
 */
package co.cyranex.cyranex.views.snapRecyclerView

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SnapRecyclerView : RecyclerView {
    private var snapEnabled: Boolean = true
    var extendedSnapHelper: ExtendedSnapHelper? = null

    interface ISnapListener {
        fun onItemSnapped(position: Int)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Attributes are read by index into the SnapRecyclerView styleable. The defaults are
        // gravity value index 1, snap count 1, speed 50 and snapping enabled.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SnapRecyclerView)
        // The integer attribute picks an enum constant by ordinal, so its value must fall within
        // SnapGravity.values().
        val snapGravity = SnapGravity.values()[array.getInteger(0, 1)]
        val snapCount =
            array.getInteger(2, 1)
        val speed: Float = array.getFloat(1, 50f)
        snapEnabled = array.getBoolean(3, true)
        array.recycle()

        extendedSnapHelper = ExtendedSnapHelper(
            snapGravity,
            snapCount,
            object : LinearSmoothScroller(context) {

                override fun onTargetFound(
                    targetView: View,
                    state: State,
                    action: Action
                ) {
                    // The scroller runs only after construction has finished, so
                    // extendedSnapHelper is already assigned when the !! below is reached.
                    val layoutManager =
                        layoutManager ?: return

                    // The helper gives the x and y pixel offsets that bring the found target onto
                    // its snap point. When it returns null, the action is left as it is.
                    val snapDistances = extendedSnapHelper!!.calculateDistanceToFinalSnap(
                        layoutManager,
                        targetView
                    )
                    if (snapDistances != null) {
                        val distanceX = snapDistances[0]
                        val distanceY = snapDistances[1]
                        // LinearSmoothScroller derives the deceleration time from
                        // calculateTimeForScrolling on the larger axis offset, so the cap defined
                        // below also bounds this base value.
                        val duration =
                            calculateTimeForDeceleration(
                                max(
                                    abs(distanceX),
                                    abs(distanceY)
                                )
                            )
                        // A zero offset gives zero duration, and no update is posted when the
                        // target is already in place.
                        if (duration > 0) {
                            // The four values are the control points of a cubic Bezier
                            // interpolator that shapes the snap animation.
                            action.update(
                                distanceX, distanceY, duration,
                                PathInterpolatorCompat.create(
                                    0.215f,
                                    0.61f,
                                    0.355f,
                                    1f
                                )
                            )
                        }
                    }
                }

                // This gives milliseconds per pixel. For example, speed 50 on a 400 dpi screen
                // gives 0.125 ms per pixel, so scrolling 1000 px takes about 125 ms.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return speed / displayMetrics.densityDpi
                }

                override fun calculateTimeForScrolling(dx: Int): Int {
                    // Long scrolls are limited to MAX_SCROLL_ON_FLING_DURATION ms. With 0.125 ms
                    // per pixel, 4000 px would otherwise take 500 ms but takes 300 ms.
                    return min(MAX_SCROLL_ON_FLING_DURATION, super.calculateTimeForScrolling(dx))
                }
            })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (snapEnabled) {
            // Any fling listener already present, for example from an earlier attach, is cleared
            // before the helper attaches and installs its own.
            onFlingListener = null
            extendedSnapHelper?.attachToRecyclerView(this)
        }
    }

    override fun smoothScrollToPosition(position: Int) {
        // The helper's single scroller is reused, so each call overwrites the target position of
        // the previous one.
        val scroller = extendedSnapHelper?.scroller
        scroller?.targetPosition = position
        layoutManager?.startSmoothScroll(scroller)
    }

    fun setSnapListener(snapListener: ISnapListener) {
        extendedSnapHelper?.setSnapListener(snapListener)
    }
}
