/*
 * Builds the onboarding flow repository from the app's data persistor and the app scope provider,
 * both looked up by type in the Katana context.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.onboardingFlow.data.OnboardingFlowRepository
import co.cyranex.cyranex.services.onboardingFlow.domain.IOnboardingFlowRepository
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object OnboardingFlowRepositoryProvider : (ProviderDsl) -> IOnboardingFlowRepository {
    /**
     * Argument order must match the OnboardingFlowRepository constructor.
     */
    override fun invoke(ctx: ProviderDsl): IOnboardingFlowRepository = OnboardingFlowRepository(
        ctx.get<ICyranexDataPersistor>(),
        ctx.get<IAppScopeProvider>()
    )
}
