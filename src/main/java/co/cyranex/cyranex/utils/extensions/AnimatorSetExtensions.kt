/*
 * Adds AnimatorSet.Builder helpers. Two skip a null animator instead of passing it to with or
 * after, and one runs a callback after the builder's animation by using a one-millisecond value
 * animator.
 */
package co.cyranex.cyranex.utils.extensions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator

fun AnimatorSet.Builder.safelyWith(anim: Animator?): AnimatorSet.Builder {
    return this.apply {
        if (anim != null) {
            this.with(anim)
        }
    }
}

fun AnimatorSet.Builder.safelyAfter(anim: Animator?): AnimatorSet.Builder {
    return this.apply {
        if (anim != null) {
            this.after(anim)
        }
    }
}

fun AnimatorSet.Builder.afterAction(action: () -> Unit): AnimatorSet.Builder {
    val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
    valueAnimator.duration = 1
    // The update listener can fire on more than one frame, and this flag limits the action to one
    // call.
    var didPreformAction = false
    valueAnimator.addUpdateListener {
        if (didPreformAction) {
            return@addUpdateListener
        }
        didPreformAction = true
        action()
    }
    return this.after(valueAnimator)
}
