/*
 * Defaults for the onboarding header background: the fewest steps and the crossfade length in
 * milliseconds.
 */
package co.cyranex.cyranex.views.personalziedOnboardingHeaderBackgroundView

internal const val MIN_STEPS = 2
internal const val TRANSITION_DURATION = 300
