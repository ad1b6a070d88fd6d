/*
 * Holds the id of the "other" option that the view model matches.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.locations.ui

import androidx.annotation.VisibleForTesting

@VisibleForTesting
const val OTHER_OPTION_ID = "other"
