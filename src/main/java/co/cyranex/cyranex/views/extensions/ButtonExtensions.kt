/*
 * Scales a button, or another target view, down while it is pressed and back up on release, driven
 * by a touch listener.
 */
package co.cyranex.cyranex.views.extensions

import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator
import android.widget.Button
import androidx.core.view.animation.PathInterpolatorCompat

/**
 * The cubic curve that the shorter overload uses for both the press and release phases.
 */
private val DEFAULT_INTERPOLATOR = PathInterpolatorCompat.create(0.05f, 0.95f, 0.51f, 1.0f)

fun Button.scaleAnimateOnClick(
    downScale: Float,
    downDurationMilliseconds: Long,
    upScale: Float,
    upDurationMilliseconds: Long,
    scaleTarget: View = this
) {
    scaleAnimateOnClick(
        downScale = downScale,
        downDurationMilliseconds = downDurationMilliseconds,
        downInterpolator = DEFAULT_INTERPOLATOR,
        upScale = upScale,
        upDurationMilliseconds = upDurationMilliseconds,
        upInterpolator = DEFAULT_INTERPOLATOR,
        scaleTarget = scaleTarget,
    )
}

fun Button.scaleAnimateOnClick(
    downScale: Float,
    downDurationMilliseconds: Long,
    downInterpolator: Interpolator,
    upScale: Float,
    upDurationMilliseconds: Long,
    upInterpolator: Interpolator,
    scaleTarget: View = this
) {
    // Each event starts a new view animation from the current scale, so a quick release turns a
    // press around midway.
    setOnTouchListener { _, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> scaleTarget.animate().apply {
                scaleX(downScale)
                scaleY(downScale)
                interpolator = downInterpolator
                duration = downDurationMilliseconds
            }
            // Moves keep the pressed scale instead of restarting an animation.
            MotionEvent.ACTION_MOVE -> {}
            else -> scaleTarget.animate().apply {
                scaleX(upScale)
                scaleY(upScale)
                interpolator = upInterpolator
                duration = upDurationMilliseconds
            }
        }
        // Returning false leaves the event unconsumed, so the button's normal click handling still
        // runs.
        return@setOnTouchListener false
    }
}
