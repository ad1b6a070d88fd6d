/*
 * Enumerates the two content states, Main and Loading, for this UI.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.alerts.ui

enum class PersonalizedOnboardingAlertsContentType {
    Main,
    Loading,
}
