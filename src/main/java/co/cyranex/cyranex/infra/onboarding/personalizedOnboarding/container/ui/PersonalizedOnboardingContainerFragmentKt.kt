/*
 * File-level constants: a log tag, an internal 150 ms reveal delay, and a milliseconds-per-second
 * factor.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui

private const val TAG = "PersonalizedOnboardingContainerFragment"
internal const val INDICATOR_STEP_CHANGE_REVEAL_DELAY_MS = 150L
private const val MILLISECONDS_IN_SECOND = 1000.0
