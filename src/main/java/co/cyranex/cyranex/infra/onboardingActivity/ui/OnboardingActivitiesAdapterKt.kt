@file:JvmName("OnboardingActivitiesAdapterKt")

package co.cyranex.cyranex.infra.onboardingActivity.ui

import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.activities.domain.ActivityLimitations

// Placeholder item shown last in the list, for adding more activities
internal val MORE_UI_MODEL = OnboardingActivityItemUIModel(
    ActivityAndStateMetadata(
        "More",
        "",
        "",
        "",
        "",
        mapOf(),
        null,
        emptySet(),
        emptyList(),
        "",
        ActivityLimitations(null),
    ),
)
