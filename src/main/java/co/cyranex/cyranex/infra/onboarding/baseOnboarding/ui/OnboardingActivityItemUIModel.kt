/*
 * Wraps one activity's metadata for the onboarding list, copying its id, name and icon URL; only
 * isSelected changes afterwards.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata

class OnboardingActivityItemUIModel(
    val activityMetaData: ActivityAndStateMetadata,
    var isSelected: Boolean = false
) {
    val activityId = activityMetaData.activityId
    val activityName = activityMetaData.activityName
    val iconUrl = activityMetaData.iconUrl
}
