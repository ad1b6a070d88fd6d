/*
 * Singleton next action meaning the personalized onboarding should finish, not advance.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui

object CompleteOnboarding : PersonalizedOnboardingNextAction
