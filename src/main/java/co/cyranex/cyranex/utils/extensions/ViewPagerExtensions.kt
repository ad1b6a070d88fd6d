/*
 * Moves a ViewPager2 to another page over a chosen duration and interpolator by driving a fake
 * drag from a ValueAnimator, instead of using the pager's own smooth scroll. The start listener
 * begins the fake drag. Each animation frame passes only the pixel change since the previous frame
 * to fakeDragBy. The end listener finishes the drag so the pager settles on a page.
 */
package co.cyranex.cyranex.utils.extensions

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.cyranex.core.extensions.getBidirectionMultiplier

fun ViewPager2.setCurrentItem(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width // Default value taken from getWidth() from ViewPager2 view
) {
    // The total distance is one page width per page moved. For example, going from page 1 to page
    // 4 with a width of 1080 gives 1080 * 3 = 3240, and moving backwards gives a negative value.
    val pxToDrag: Int = pagePxWidth * (item - currentItem)
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    var previousValue = 0
    animator.addUpdateListener { valueAnimator ->
        val currentValue = valueAnimator.animatedValue as Int
        // fakeDragBy takes relative offsets, so the cumulative animated value becomes a per-frame
        // step. For example, animated values 0, 400 and 1000 yield steps of 400 and 600.
        val currentPxToDrag = (currentValue - previousValue).toFloat()
        // ViewPager2 treats negative offsets as dragging toward the next page, so the step is
        // negated and then scaled by getBidirectionMultiplier().
        fakeDragBy(-currentPxToDrag * getBidirectionMultiplier())
        previousValue = currentValue
    }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            beginFakeDrag()
        }

        override fun onAnimationEnd(animation: Animator) {
            endFakeDrag()
        }

        // The fake drag is not ended here, because a cancelled Animator still calls
        // onAnimationEnd, which calls endFakeDrag.
        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}

/**
 * The result is 0 both when there is no adapter and when the adapter holds one item. An empty
 * adapter gives -1.
 */
val ViewPager2.lastIndex get() = this.adapter?.let { it.itemCount - 1 } ?: 0
