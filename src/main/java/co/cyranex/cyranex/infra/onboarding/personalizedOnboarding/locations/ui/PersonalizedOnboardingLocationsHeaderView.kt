/*
 * Header view with three location markers (home, work and current location), each made of a marker
 * view, a label and a label group. Each setter takes the same inputs. shouldShow sets the marker's
 * visibility, while a non-null temp sets the label group's visibility. When the group appears
 * while animation is requested, it slides up into place over 300 ms with deceleration. The three
 * setters run identical steps on different bound views. Their order matters: the label group's old
 * visibility is read before it is changed.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.locations.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import co.cyranex.cyranex.databinding.ViewPersonalizedOnboardingLocationsHeaderBinding
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.hypui.dpToPx

class PersonalizedOnboardingLocationsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val viewBinding: ViewPersonalizedOnboardingLocationsHeaderBinding =
        ViewPersonalizedOnboardingLocationsHeaderBinding.inflate(inflater, this, true)

    // region util methods

    fun setHome(shouldShow: Boolean, shouldAnimateTranslation: Boolean, temp: String? = null) {
        // When shown, the label text is set before the marker appears. When hidden, it is set only
        // after the marker is hidden, further below.
        viewBinding.apply {
            if (shouldShow) {
                onboardingLocationsHeaderHomeLabel.text = temp
            }

            onboardingLocationsHeaderHome.showOrHideByCondition(shouldShow)

            if (onboardingLocationsHeaderHomeLabelGroup.visibility != View.VISIBLE &&
                temp != null &&
                shouldAnimateTranslation
            ) {
                showTranslateLabel(onboardingLocationsHeaderHomeLabelGroup)
            }

            // Label group visibility depends on temp alone, independent of shouldShow.
            onboardingLocationsHeaderHomeLabelGroup.showOrHideByCondition(temp != null)

            if (!shouldShow) {
                onboardingLocationsHeaderHomeLabel.text = temp // Position for hiding the container
            }
        }
    }

    /**
     * Same steps as setHome, applied to the work marker, label and group.
     */
    fun setWork(shouldShow: Boolean, shouldAnimateTranslation: Boolean, temp: String? = null) {
        viewBinding.apply {
            if (shouldShow) {
                onboardingLocationsHeaderWorkLabel.text = temp
            }

            onboardingLocationsHeaderWork.showOrHideByCondition(shouldShow)

            if (onboardingLocationsHeaderWorkLabelGroup.visibility != View.VISIBLE &&
                temp != null &&
                shouldAnimateTranslation
            ) {
                showTranslateLabel(onboardingLocationsHeaderWorkLabelGroup)
            }

            onboardingLocationsHeaderWorkLabelGroup.showOrHideByCondition(temp != null)

            if (!shouldShow) {
                onboardingLocationsHeaderWorkLabel.text = temp // Position for hiding the container
            }
        }
    }

    /**
     * Same steps as setHome, applied to the current-location views.
     */
    fun setCurrentLocation(shouldShow: Boolean, shouldAnimateTranslation: Boolean, temp: String? = null) {
        viewBinding.apply {
            if (shouldShow) {
                onboardingLocationsHeaderCurrentLocationLabel.text = temp
            }

            onboardingLocationsHeaderCurrentLocation.showOrHideByCondition(shouldShow)
            // Animates only when the group was not yet visible, temp is non-null and animation is
            // requested.
            if (onboardingLocationsHeaderCurrentLocationLabelGroup.visibility != View.VISIBLE &&
                temp != null &&
                shouldAnimateTranslation
            ) {
                showTranslateLabel(onboardingLocationsHeaderCurrentLocationLabelGroup)
            }

            onboardingLocationsHeaderCurrentLocationLabelGroup.showOrHideByCondition(temp != null)

            if (!shouldShow) {
                onboardingLocationsHeaderCurrentLocationLabel.text = temp // Position for hiding the container
            }
        }
    }

    /**
     * Each call starts a new animator that moves translationY from the positive start offset down
     * to 0, so the view rises into its laid-out position.
     */
    private fun showTranslateLabel(view: View) {
        ValueAnimator.ofFloat(SHOW_TRANSLATION_START_PX, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = LOCATIONS_HEADER_SHOW_ANIMATION_DURATION
            // The cast to Float holds because the animator was built with ofFloat. Each frame
            // writes the current value straight to the view.
            addUpdateListener { view.translationY = it.animatedValue as Float }
            start()
        }
    }

    // endregion

    // region companion methods

    private companion object {
        /**
         * Slide-in duration in milliseconds.
         */
        const val LOCATIONS_HEADER_SHOW_ANIMATION_DURATION = 300L

        /**
         * How far below its place a label starts when it slides in.
         */
        val SHOW_TRANSLATION_START_PX = 16.dpToPx
    }

    // endregion
}
