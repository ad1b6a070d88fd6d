/*
 * Describes one onboarding page: a factory for its fragment, whether user swiping stays enabled
 * there, Lottie frame windows, and an optional analytics screen.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.services.analytics.TrackableScreen

class OnboardingStepData(
    val stepFragmentCreationFunction: () -> Fragment,
    val isScrollable: Boolean = false,
    val animationFrameRange: IntRange? = null,
    val transitionAnimationFrameRange: IntRange? = null,
    val analyticsTrackableScreen: TrackableScreen? = null
)
