package co.cyranex.cyranex.features.calendar.ui

import android.animation.Animator
import co.cyranex.cyranex.utils.SimpleAnimatorListener
import com.airbnb.lottie.LottieAnimationView

/**
 * Added for one run of the track button's animation: when the run ends or is cancelled, the button
 * is left on its end frame (1f when checked, 0f when not) and the listener removes itself.
 */
internal class AnimateTrackerListener(
    private val trackerAnimationView: LottieAnimationView,
    private val isChecked: Boolean
) : SimpleAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) = settle()

    override fun onAnimationCancel(animation: Animator) = settle()

    private fun settle() {
        trackerAnimationView.removeAnimatorListener(this)
        trackerAnimationView.progress = if (isChecked) 1f else 0f
    }
}
