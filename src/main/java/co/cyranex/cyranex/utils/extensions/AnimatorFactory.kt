package co.cyranex.cyranex.utils.extensions

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

/**
 * Builds standalone animators for use in animator sets: one runs an action, one only waits for a
 * set time, and one fades a view in.
 */
object AnimatorFactory {
    fun actionAnimator(action: () -> Unit) : Animator {
        // This flag lets the action run on the first update only; it is never reset, so restarting
        // the animator does not run the action again.
        var animationPhase = 0
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 0L

            addUpdateListener { valueAnimator ->
                if(animationPhase > 0) return@addUpdateListener

                animationPhase = 1
                action()
            }
        }

        return valueAnimator
    }

    fun delayAnimator(delayMs: Long) : Animator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = delayMs
        }
    }

    fun fadeInAnimator(view: View, durationMs: Long) : Animator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMs

            // On each frame, alpha follows the animated fraction from 0 to 1.
            addUpdateListener { valueAnimator ->
                view.alpha = valueAnimator.animatedValue as Float
            }
        }
    }
}
