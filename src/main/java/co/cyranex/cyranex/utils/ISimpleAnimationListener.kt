/*
 * Gives each Animation.AnimationListener callback an empty default body, so implementers override
 * only the events they need.
 */
package co.cyranex.cyranex.utils

import android.view.animation.Animation

interface ISimpleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}
}
