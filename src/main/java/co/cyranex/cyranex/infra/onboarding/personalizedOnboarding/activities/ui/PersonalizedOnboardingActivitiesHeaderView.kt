/*
 * Header for the activities step that shows one of two Lottie animations through the root view of
 * its binding. Turning isActivitiesEnabled on switches to the other animation and plays it.
 * Turning it off stops playback and rewinds to the first frame. trySetState restores a known state
 * without visible playback: it sets the flag, cancels, applies the requested animation if it is
 * one of the two, then jumps to the last or first frame. Both animations are loaded in init so
 * that later switches can use the cache.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.activities.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewPersonalizedOnboardingActivitiesHeaderBinding
import co.cyranex.cyranex.utils.context
import co.cyranex.cyranex.utils.extensions.inflater
import com.airbnb.lottie.LottieCompositionFactory

/**
 * The header's animations; one is picked at random, and another each time the header is enabled
 * again.
 */
private val ANIMATIONS_RAW_IDS = listOf(R.raw.pob_activities_header_first, R.raw.pob_activities_header_second)

class PersonalizedOnboardingActivitiesHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val viewBinding: ViewPersonalizedOnboardingActivitiesHeaderBinding

    // The initializer writes the field directly, so the setter and setAnimation don't run here;
    // viewBinding isn't assigned yet, and the doOnLayout block in init applies the animation
    // later.
    var currentAnimationId: Int = ANIMATIONS_RAW_IDS.random()
        private set(value) {
            field = value
            viewBinding.root.setAnimation(value)
        }

    var isActivitiesEnabled = false
        set(value) {
            // Read before overwriting, so the animation step can tell a real change from a repeat.
            val wasEnabledBefore = field
            field = value
            animateBetweenActivitiesStates(wasEnabledBefore, value)
        }

    init {
        viewBinding = ViewPersonalizedOnboardingActivitiesHeaderBinding.inflate(inflater, this, true)
        loadAllLottiesToMemory()
        // Re-applies the current animation once the view has been laid out
        doOnLayout {
            // Assigning the property to itself runs the private setter, which pushes the stored id
            // to the animation view.
            currentAnimationId = currentAnimationId
        }
    }

    /**
     * Read out for the header, which shows an animation and no text.
     */
    fun setSelectedCountDescription(description: String) {
        contentDescription = description
    }

    // Setting the flag may already start playback with a randomly switched animation; the cancel
    // right after stops it. An id outside the list leaves that switched animation in place.
    fun trySetState(isEnabled: Boolean, lottieResId: Int) {
        isActivitiesEnabled = isEnabled
        viewBinding.root.cancelAnimation()
        ANIMATIONS_RAW_IDS.firstOrNull { it == lottieResId }?.let {
            currentAnimationId = it
        }
        // For example, trySetState(true, second id) ends on the last frame of the second animation
        // without playing it.
        viewBinding.root.progress = if (isEnabled) 1f else 0f
    }

    private fun loadAllLottiesToMemory() {
        ANIMATIONS_RAW_IDS.forEach { rawId ->
            viewBinding.context.let { context -> LottieCompositionFactory.fromRawRes(context, rawId) }
            // Loading the lottie saves it to memory (cache)
        }
    }

    private fun animateBetweenActivitiesStates(
        wasEnabledBefore: Boolean,
        isEnabledNow: Boolean
    ) = viewBinding.root.apply {
        // Only a repeated false is skipped; true after true reaches the last branch and plays
        // again with the other animation.
        if (wasEnabledBefore == isEnabledNow && !wasEnabledBefore) return@apply // Protect against repeated calls to the disabled state
        else if (!isEnabledNow) {
            cancelAnimation()
            progress = 0f
        }
        else {
            replaceAnimationRandomly()
            playAnimation()
        }
    }

    // With two ids, removing the current one leaves exactly one, so the animation alternates. The
    // list needs at least two ids, or random() on the emptied set throws.
    private fun replaceAnimationRandomly() {
        ANIMATIONS_RAW_IDS.toMutableSet().apply {
            removeIf { it == currentAnimationId }
            currentAnimationId = random()
        }
    }
}
