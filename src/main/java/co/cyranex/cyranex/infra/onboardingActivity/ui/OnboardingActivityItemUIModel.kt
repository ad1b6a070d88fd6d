/*
 * Wraps an activity's metadata for display with a mutable selection flag.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata

class OnboardingActivityItemUIModel(
    val activityMetaData: ActivityAndStateMetadata,
    var isSelected: Boolean = false
) {

    /**
     * These three values are copied once at construction and do not follow later changes to
     * activityMetaData.
     */
    val activityId: String = activityMetaData.activityId
    val activityName: String = activityMetaData.activityName
    val iconUrl: String = activityMetaData.iconUrl
}
