/*
 * Base for onboarding step screens; a back press runs the subclass's reset before the inherited
 * back handling.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui

import co.cyranex.cyranex.infra.CyraNexFragment

abstract class PersonalizedOnboardingNavFragment : CyraNexFragment() {

  abstract suspend fun executeAction()
  abstract fun onSkipButton()
  abstract fun reset()

  override fun handleBackPress() {
    reset()
    super.handleBackPress()
  }
}
