package co.cyranex.cyranex.infra.onboardingActivity.ui

/**
 * A step fragment that can tell whether its content is scrollable.
 */
interface IScrollableStepFragment {
    /**
     * Return true only when the step's content can actually scroll.
     */
    fun isScrollable(): Boolean
}
