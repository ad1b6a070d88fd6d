package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.activities.ui

/**
 * The number of selected items, and whether it reaches the minimum that lets the step advance.
 */
data class SelectedListChangeStatus(val itemsCount: Int, val hasMinimumSelections: Boolean)
