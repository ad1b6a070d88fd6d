/*
 * Sealed marker for what follows a step, such as NavigateToNextStep or CompleteOnboarding.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui

sealed interface PersonalizedOnboardingNextAction
