/*
 * Builds the onboarding flow use case for dependency injection, wrapping the onboarding flow
 * repository resolved from the supplied ProviderDsl.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowRepository
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowUseCase
import co.cyranex.cyranex.services.onboardingFlow.domain.OnboardingFlowUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

/**
 * As a function object it fits any parameter typed (ProviderDsl) -> IOnboardingFlowUseCase.
 */
internal object OnboardingFlowUseCaseProvider : (ProviderDsl) -> IOnboardingFlowUseCase {
    override fun invoke(dsl: ProviderDsl): IOnboardingFlowUseCase {
        return OnboardingFlowUseCase(
            dsl.get<IOnboardingFlowRepository>(),
        )
    }
}
