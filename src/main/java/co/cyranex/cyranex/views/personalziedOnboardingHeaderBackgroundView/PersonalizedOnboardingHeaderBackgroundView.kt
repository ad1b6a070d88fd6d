/*
 * A frame view that shows a gradient background for one step of a multi-step onboarding header.
 * Setting steps or currentStep clamps the value and picks that step's gradient from the provider
 * for the current step count. The first gradient is set directly. Each later change crossfades
 * from whatever drawable is showing to the new one.
 */
package co.cyranex.cyranex.views.personalziedOnboardingHeaderBackgroundView

import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import co.cyranex.cyranex.databinding.ViewPersonalizedOnboardingHeaderBackgroundBinding
import co.cyranex.cyranex.utils.extensions.inflater

class PersonalizedOnboardingHeaderBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs) {

    /**
     * Clamped to the valid step indexes, so with 3 steps a value of 5 becomes 2 and -1 becomes 0.
     */
    var currentStep: Int = 0
        set(value) {
            field = value.coerceIn(0, steps - 1)
            setStateByCurrent()
        }

    var steps: Int = MIN_STEPS
        set(value) {
            field = value.coerceAtLeast(MIN_STEPS)
            // Reassigning runs the currentStep setter, which clamps the step to the new count and
            // redraws.
            currentStep = currentStep
        }
    private val viewBinding = ViewPersonalizedOnboardingHeaderBackgroundBinding.inflate(inflater, this, true)

    private fun setStateByCurrent() {
        val currentDrawable = viewBinding.root.drawable
        val gradient = PersonalizedOnboardingHeaderBackgroundGradientProvider.getForItemsCount(steps)
        // Returns without changing the image when the provider has no gradient for this step
        // count.
        val newDrawable = gradient?.get(currentStep) ?: return

        if (currentDrawable == null) {
            viewBinding.root.setImageDrawable(newDrawable)
        } else {
            // The drawable already showing, which may itself be an earlier transition, is the
            // starting layer of the crossfade.
            val drawable = TransitionDrawable(arrayOf(currentDrawable, newDrawable))
            drawable.isCrossFadeEnabled = true
            viewBinding.root.setImageDrawable(drawable)
            drawable.startTransition(TRANSITION_DURATION)
        }
    }
}
