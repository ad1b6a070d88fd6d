/*
 * Gives every Animator.AnimatorListener callback an empty body, so a subclass overrides only the
 * events it handles.
 */
package co.cyranex.cyranex.utils

import android.animation.Animator

open class SimpleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
