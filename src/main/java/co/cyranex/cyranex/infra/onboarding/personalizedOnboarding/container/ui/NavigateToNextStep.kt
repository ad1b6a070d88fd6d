/*
 * Next action that carries the destination id of the step to move to.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui

class NavigateToNextStep(val destinationId: Int) : PersonalizedOnboardingNextAction
