/*
 * Pairs a step's navigation destination id with the action taken after it.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui

data class PersonalizedOnboardingStep(
  val destinationId: Int,
  val personalizedOnboardingNextAction: PersonalizedOnboardingNextAction
)
