/*
 * Builds the shared onboarding container injector once, on first read of get, and returns that
 * instance afterwards.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.di

import org.rewedigital.katana.Component

object PersonalizedOnboardingContainerSharedViewModelInjectorProvider {
    val get: Component by lazy { PersonalizedOnboardingContainerSharedViewModelInjectable.createInjector() }
}
