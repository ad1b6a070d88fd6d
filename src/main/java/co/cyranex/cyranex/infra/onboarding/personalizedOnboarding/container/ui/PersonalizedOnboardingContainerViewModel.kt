/*
 * Runs the container's flow from first step to finalization. It picks the first step from remote
 * config and rebuilds the step list from the chosen interests through the provider. It also saves
 * locations with their activities and sends all selections to the onboarding use case, then stores
 * the returned feed order. determineNextSteps must run before getStepFor can find any later step.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data.PersonalizedOnboardingUserSelections
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.domain.IPersonalizedOnboardingUseCase
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.extensions.clearAndAddAll

class PersonalizedOnboardingContainerViewModel(
    private val personalizedOnboardingStepsProvider: IPersonalizedOnboardingStepsProvider,
    private val activitiesUseCase: IActivitiesUseCase,
    private val userUseCase: IUserUseCase,
    private val personalizedOnboardingUseCase: IPersonalizedOnboardingUseCase
) : ViewModel() {

    /**
     * Lazy, so the remote config flag is read once on first access; a later config change does not
     * move the first step.
     */
    val initialStepDestinationId by lazy {
        if (RemoteConfigManager.config.personalizedOnboardingShouldForceShortOnboarding) R.id.personalizedOnboardingAlertsFragment else R.id.personalizedOnboardingInterestsFragment
    }

    val steps = mutableListOf<PersonalizedOnboardingStep>()

    /**
     * Returns the step together with its index, so callers know its position. Returns null when
     * the destination is not in the list, for example before determineNextSteps has filled it.
     */
    fun getStepFor(destinationId: Int) = steps.withIndex().firstOrNull { it.value.destinationId == destinationId }

    suspend fun determineNextSteps(selectedInterestsOptionIds: List<String>?) {
        // A null list leaves the current steps untouched.
        selectedInterestsOptionIds ?: return

        // Replaces the whole list, so calling again after the interests change drops every step
        // built before.
        steps.clearAndAddAll(personalizedOnboardingStepsProvider.getStepsFor(selectedInterestsOptionIds, initialStepDestinationId))
    }

    /**
     * Gives every location the same activity ids. The device location gets them too, even when the
     * location list is empty.
     */
    fun saveSelectedLocationsAndActivities(locations: List<Location>, activityIds: Set<String>) {
        for (location in locations) {
            activitiesUseCase.replaceActivitiesForLocation(location, activityIds)
        }

        userUseCase.replaceDeviceLocationActivityIds(activityIds)
    }

    suspend fun finalizeOnboarding(
        selectedInterestsOptionIds: List<String>,
        selectedHealthOptionIds: List<String>,
        selectedActivitiesOptionsIds: Set<String>,
        selectedAlertsOptionIds: List<String>,
        selectedLocations: List<Location>
    ) {
        val selections = PersonalizedOnboardingUserSelections(
            selectedInterestsOptionIds,
            selectedHealthOptionIds,
            selectedActivitiesOptionsIds,
            selectedAlertsOptionIds,
            selectedLocations,
        )
        // If this throws, the feed order below is not stored.
        val response = personalizedOnboardingUseCase.finalizeOnboarding(selections)

        userUseCase.setWeatherForecastFeedOrder(response.feedOrder, false)
    }
}
