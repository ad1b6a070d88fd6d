package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

/**
 * Marks that a [Fragment] has a scrollable list,
 * which controls the [OnboardingActivity] to scroll to next step when it gets to the end of the list.
 */
interface IHaveScrollableList {
    /**
     * Called to move the host onboarding flow on to its next step.
     */
    fun scrollToNextStep()
}
