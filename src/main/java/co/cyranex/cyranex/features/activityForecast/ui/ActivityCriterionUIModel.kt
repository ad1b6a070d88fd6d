/*
 * Holds one activity criterion's id, display name and icon URL for display.
 */
package co.cyranex.cyranex.features.activityForecast.ui

class ActivityCriterionUIModel(val id: String, val name: String, val iconUrl: String)
