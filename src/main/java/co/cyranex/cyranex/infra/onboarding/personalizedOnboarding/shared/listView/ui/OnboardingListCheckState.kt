/*
 * Names five check states an onboarding list row can take.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui

enum class OnboardingListCheckState {
    Hidden,
    Unchecked,
    Added,
    Checked,
    Removed
}
