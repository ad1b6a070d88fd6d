/*
 * AnimatorSet.Builder helpers that skip null animators. afterAction makes the builder's anchor
 * animation start after a 1 ms animator that runs the action.
 */
package co.cyranex.cyranex.utils.extensions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator

fun AnimatorSet.Builder.safelyWith(anim: Animator?): AnimatorSet.Builder {
    if (anim != null) this.with(anim)
    return this
}

fun AnimatorSet.Builder.safelyAfter(anim: Animator?): AnimatorSet.Builder {
    if (anim != null) this.after(anim)
    return this
}

fun AnimatorSet.Builder.afterAction(action: () -> Unit): AnimatorSet.Builder {
    // This flag lets the action run only on the first update callback; it is never reset.
    var animationPhase = 0
    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1L

        addUpdateListener { valueAnimator ->
            if (animationPhase > 0) return@addUpdateListener

            animationPhase = 1
            action()
        }
    }

    this.after(animator)
    return this
}
