/*
 * Builds the alerts settings repository for dependency injection. When called with the Katana DSL
 * context, it looks up four dependencies by type and hands them to AlertsSettingsRepository,
 * returning it as IAlertsSettingsRepository.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.alertsSettings.data.AlertsSettingsRepository
import co.cyranex.cyranex.services.alertsSettings.data.IAlertsSettingsApi
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsRepository
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object AlertsSettingsRepositoryProvider : (ProviderDsl) -> IAlertsSettingsRepository {
    /**
     * The arguments are positional, so their order must match the AlertsSettingsRepository
     * constructor; swapping two of them breaks compilation or wiring.
     */
    override fun invoke(ctx: ProviderDsl): IAlertsSettingsRepository = AlertsSettingsRepository(
        ctx.get<IAlertsSettingsApi>(),
        ctx.get<IPersonalFeedUseCase>(),
        ctx.get<IAppScopeProvider>(),
        ctx.get<IUserUseCase>()
    )
}
