package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.activities.ui

/**
 * isAdded is true only when count grew since the previous status.
 */
data class SelectedListChangeStatus(val count: Int, val isAdded: Boolean)
