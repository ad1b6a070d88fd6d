package co.cyranex.cyranex.views.extensions

import android.animation.ValueAnimator
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import kotlin.math.abs

val LottieAnimationDirection.reversedDirection: LottieAnimationDirection
    get() = when (this) {
        LottieAnimationDirection.Forwards -> LottieAnimationDirection.Backwards
        LottieAnimationDirection.Backwards -> LottieAnimationDirection.Forwards
    }

fun LottieAnimationView.playAnimationBackwards(lottieAnimationDirection: LottieAnimationDirection) {
    val progressTarget =
        if (lottieAnimationDirection == LottieAnimationDirection.Backwards) 0f else 1f
    val oldProgress = this.progress
    // Runs from the current progress to the target. With Backwards,
    // progress 0.4 and a 1000 ms composition, this runs 400 ms from 0.4 down to 0. Progress already
    // at the target gives a zero duration.
    val animator = ValueAnimator.ofFloat(oldProgress, progressTarget)
    animator.duration = (this.duration * abs(progressTarget - oldProgress)).toLong()
    animator.addUpdateListener { valueAnimator ->
        val value = valueAnimator.animatedValue as Float
        this.progress = abs(value)
    }
    animator.start()
}

fun LottieAnimationView.setPlayDirection(direction: LottieAnimationDirection) {
    // Flips the speed only when its sign disagrees with the direction. Speed 0 is never flipped.
    val shouldReverseSpeed = this.speed > 0 && direction == LottieAnimationDirection.Backwards ||
            this.speed < 0 && direction == LottieAnimationDirection.Forwards
    if (shouldReverseSpeed) {
        this.reverseAnimationSpeed()
    }
}

/**
 * Plays once the composition loads. Removing the listener stops later loads from replaying it.
 */
fun LottieAnimationView.playAfterLottieLoaded() {
    // The listener removes itself once the composition has loaded
    var listener: LottieOnCompositionLoadedListener? = null
    listener = LottieOnCompositionLoadedListener {
        listener?.let { removeLottieOnCompositionLoadedListener(it) }
        playAnimation()
    }
    addLottieOnCompositionLoadedListener(listener)
}
