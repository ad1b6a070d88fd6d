/*
 * Enumerates three health options, each tied to a fixed string name.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.health.domain

enum class PersonalizedOnboardingHealthOptions(val apiName: String) {
    AirQuality("airQuality"),
    Pollen("pollen"),
    UV("uv")
}
