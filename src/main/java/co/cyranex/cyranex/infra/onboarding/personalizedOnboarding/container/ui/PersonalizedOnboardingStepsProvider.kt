/*
 * Builds the ordered chain of onboarding steps from the selected interest ids. The ids are mapped
 * to step descriptors, Alerts and Locations are added, duplicates are removed and the list is
 * sorted by descriptor ordinal. Each step then links to the next step's destination, and the last
 * one completes onboarding. getStepsFor runs this on the given dispatcher and trims the screen
 * already shown.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui

import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingStepDescriptor.Alerts
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingStepDescriptor.Companion.getById
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingStepDescriptor.Locations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class PersonalizedOnboardingStepsProvider(
  private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : IPersonalizedOnboardingStepsProvider {

  override suspend fun getStepsFor(
    selectedInterestsOptionIds: List<String>,
    initialStepDestinationId: Int
  ) =
    withContext(defaultDispatcher) {
      // dropWhile only removes leading matches, so an initial id that is not first in the ordered
      // list removes nothing.
      getStepsRegardlessOfInitialStep(selectedInterestsOptionIds)
        .dropWhile { it.destinationId == initialStepDestinationId } // Drops the initial step
    }

  private fun getStepsRegardlessOfInitialStep(selectedInterestsOptionIds: List<String>): List<PersonalizedOnboardingStep> {
    // With no selections, the fixed route is Alerts then Locations, without descriptor lookup.
    if (selectedInterestsOptionIds.isEmpty()) {
      return listOf(
        PersonalizedOnboardingStep(
          R.id.personalizedOnboardingAlertsFragment, NavigateToNextStep(
            R.id.personalizedOnboardingLocationsFragment
          )
        ),
        PersonalizedOnboardingStep(
          R.id.personalizedOnboardingLocationsFragment,
          CompleteOnboarding
        )
      )
    }


    val steps = mutableListOf<PersonalizedOnboardingStepDescriptor>()

    val healthOrActivitiesSteps = selectedInterestsOptionIds.mapNotNull {
      // Ids that getById cannot resolve become null and are skipped.
      getById(it)
    }
    steps.addAll(healthOrActivitiesSteps)

    steps.add(Alerts)
    steps.add(Locations)

    // Sorting by ordinal gives a fixed order regardless of selection order; distinct stops a
    // descriptor from appearing twice.
    val orderedSteps = steps
      .distinct()
      .sortedBy { it.ordinal }

    // The list always holds at least Alerts and Locations, so lastIndex is valid; for [X, Alerts,
    // Locations], X goes to Alerts, Alerts goes to Locations, Locations completes.
    return orderedSteps.mapIndexed { index, personalizedOnboardingStep ->
      if (index == orderedSteps.lastIndex) {
        PersonalizedOnboardingStep(
          personalizedOnboardingStep.destinationId,
          CompleteOnboarding
        )
      } else {
        PersonalizedOnboardingStep(
          personalizedOnboardingStep.destinationId,
          NavigateToNextStep(
            orderedSteps[index + 1].destinationId
          )
        )
      }
    }
  }
}
