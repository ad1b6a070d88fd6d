/*
 * Holds an activity's display text, icon URL, per-state metadata keyed by string, optional most
 * significant state id, label ids, criteria with their title, and limitations as read-only
 * properties.
 */
package co.cyranex.cyranex.services.activities.domain

class ActivityAndStateMetadata (
    val activityId: String,
    val activityName: String,
    val activityDescription: String,
    val activitySelectionDescription: String,
    val iconUrl: String,
    val statesMetadata: Map<String, ActivityState>,
    val mostSignificantStateId: String?,
    val labelIds: Set<String>,
    val criteria: List<ActivityCriterion>,
    val criteriaTitle: String,
    val limitations: ActivityLimitations
) {
}
