/*
 * Moves a Material Slider to a target value, either at once or animated from its current value.
 * The target is first clamped to the slider's range through coerceValue, so both the direct
 * assignment and the animation stay within valueFrom..valueTo. The animation eases in and out and
 * writes each frame into `value`.
 */
package co.cyranex.cyranex.utils.extensions

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.google.android.material.slider.Slider
import kotlin.ranges.coerceIn

fun Slider.setValue(newValue: Float, animationDuration: Long) {
    // For a range of 0..10, a newValue of 15 becomes 10.
    val coercedNewValue = coerceValue(newValue)

    // A zero or negative duration skips animation and sets the value directly.
    if (animationDuration <= 0L) {
        value = coercedNewValue
        return
    }

    val animator = ValueAnimator.ofFloat(value, coercedNewValue)
    animator.duration = animationDuration
    animator.interpolator = AccelerateDecelerateInterpolator()
    animator.addUpdateListener {
        this.value = it.animatedValue as Float
    }
    animator.start()
}

fun Slider.coerceValue(value: Float): Float =
    value.coerceIn(valueFrom, valueTo)
