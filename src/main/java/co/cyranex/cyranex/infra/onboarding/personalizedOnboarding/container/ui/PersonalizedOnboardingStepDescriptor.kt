/*
 * Maps step ids, given as strings, to enum values and their navigation destinations.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui

import co.cyranex.cyranex.R

enum class PersonalizedOnboardingStepDescriptor(val id: String) {
    Health("health"),
    Activities("activities"),
    Alerts("alerts"),
    Locations("locations");

    val destinationId: Int
        get() = when (this) {
            Health -> R.id.personalizedOnboardingHealthFragment
            Activities -> R.id.personalizedOnboardingActivitiesFragment
            Alerts -> R.id.personalizedOnboardingAlertsFragment
            Locations -> R.id.personalizedOnboardingLocationsFragment
        }

    companion object {
        /**
         * Matching ignores case, so "Health" and "HEALTH" both give Health; an unknown id gives
         * null.
         */
        fun getById(id: String) = values().firstOrNull { it.id.equals(id, true) }
    }
}
