/*
 * Describes one onboarding step: a factory that builds its fragment, plus an optional scroll flag,
 * animation frame ranges and analytics screen.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.services.analytics.TrackableScreen

class OnboardingStepData(
    val stepFragmentCreationFunction: () -> Fragment,
    val isScrollable: Boolean = false,
    val animationFrameRange: IntRange? = null,
    val transitionAnimationFrameRange: IntRange? = null,
    val analyticsTrackableScreen: TrackableScreen? = null
)
