/*
 * Declares the call a host implements to advance its scrollable list.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

interface IHaveScrollableList {
    fun scrollToNextStep()
}
