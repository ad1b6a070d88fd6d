/*
 * Lists the onboarding steps as enum constants, each pairing string resource ids for the title,
 * description and button label with the analytics screen reported for that step.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.analytics.TrackableScreen
import co.cyranex.cyranex.services.analytics.Tracked

/**
 * Enum constants are created once, so each step holds a single TrackableScreen instance; only
 * Welcome has its own button text, while the other three share all_next.
 */
enum class OnboardingSimpleStepItem(
  val title: Int,
  val description: Int,
  val buttonText: Int,
  val analyticsTrackableScreen: TrackableScreen
) {
  Welcome(
    R.string.onboarding_step1title,
    R.string.onboarding_step1description,
    R.string.onboarding_step1button,
    Tracked.Onboarding.Screens.Welcome()
  ),
  Nowcast(
    R.string.onboarding_step2title,
    R.string.onboarding_step2description,
    R.string.all_next,
    Tracked.Onboarding.Screens.Nowcast()
  ),
  Activities(
    R.string.onboarding_step3title,
    R.string.onboarding_step3description,
    R.string.all_next,
    Tracked.Onboarding.Screens.Activities()
  ),
  Notifications(
    R.string.onboarding_step4title,
    R.string.onboarding_step4description,
    R.string.all_next,
    Tracked.Onboarding.Screens.Notifications()
  )
}
