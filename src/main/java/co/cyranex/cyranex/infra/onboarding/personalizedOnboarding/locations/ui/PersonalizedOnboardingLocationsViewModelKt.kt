@file:JvmName("PersonalizedOnboardingLocationsViewModelKt")

package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.locations.ui

import androidx.annotation.VisibleForTesting

/**
 * Visible only so tests can use it.
 */
@VisibleForTesting
const val OTHER_OPTION_ID = "other"

private const val HOME_OPTION_ID = "home"
private const val WORK_OPTION_ID = "work"
/**
 * indexOfFirst returns -1 when nothing matches.
 */
private const val NOT_FOUND = -1
