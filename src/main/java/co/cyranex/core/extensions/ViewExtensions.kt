package co.cyranex.core.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.showOrHideByCondition(condition: Boolean) = if (condition) show() else hide()

fun View.showOrInvisibleByCondition(condition: Boolean) = if (condition) show() else invisible()

fun View.invisibleOrHideByCondition(condition: Boolean) = if (condition) invisible() else hide()

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

fun alphaFull(view: View) {
    view.alpha = 1f
}

fun alphaNone(view: View) {
    view.alpha = 0f
}

fun View.setScaleXY(scale: Float) {
    scaleX = scale
    scaleY = scale
}

/**
 * Null keeps a margin as it is. Start and end follow the layout direction; left and right do not.
 * Does nothing while the view has no margin layout params.
 */
fun View.setMargin(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null,
    left: Int? = null,
    right: Int? = null
) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    start?.let { params.marginStart = it }
    end?.let { params.marginEnd = it }
    left?.let { params.leftMargin = it }
    right?.let { params.rightMargin = it }
    top?.let { params.topMargin = it }
    bottom?.let { params.bottomMargin = it }
    layoutParams = params
}

fun View.setRelativePadding(
    start: Int = paddingStart,
    top: Int = paddingTop,
    end: Int = paddingEnd,
    bottom: Int = paddingBottom
) = setPaddingRelative(start, top, end, bottom)

val View.isLayoutRtl: Boolean
    get() = layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Positive x moves the view towards the end side: right in LTR, left in RTL.
 */
fun View.setBidirectionTranslationX(x: Float) {
    translationX = if (isLayoutRtl) -x else x
}

/**
 * Animates the rotation to [angle], mirrored in RTL.
 */
fun View.setRotateRTL(angle: Float, duration: Long) {
    animate().rotation(if (isLayoutRtl) -angle else angle).setDuration(duration).start()
}

fun View.setEnabledRecursive(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        for (index in 0 until childCount) getChildAt(index).setEnabledRecursive(enabled)
    }
}

/**
 * Runs [block] after the next global layout only, then stops listening.
 */
fun View.onGlobalLayoutOnce(block: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            block()
        }
    })
}

/**
 * Suspends until the view is laid out again.
 */
suspend fun View.awaitNextLayout() = suspendCancellableCoroutine<Unit> { continuation ->
    val listener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            view.removeOnLayoutChangeListener(this)
            continuation.resume(Unit)
        }
    }
    continuation.invokeOnCancellation { removeOnLayoutChangeListener(listener) }
    addOnLayoutChangeListener(listener)
}

/**
 * Measures the view within its parent's width and height; unbounded when it has no parent.
 */
fun View.measureParentWidthHeight() {
    val parentView = parent as? View
    measure(measureSpecWithin(parentView?.width ?: 0), measureSpecWithin(parentView?.height ?: 0))
}

private fun measureSpecWithin(size: Int) =
    if (size > 0) View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST)
    else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

/**
 * Measures the height that the view wants at its current width.
 */
fun View.measuredAndGetViewHeight(): Int {
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    return measuredHeight
}

fun View.getGlobalVisibleRect(): Rect = Rect().also { getGlobalVisibleRect(it) }
