package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

/**
 * Marks a [Fragment] when used to go to next step when it gets scrolled to the bottom.
 */
interface IScrollableStepFragment {
    /**
     * When true, scrolling this fragment to the bottom advances the step.
     */
    fun isScrollable(): Boolean
}
