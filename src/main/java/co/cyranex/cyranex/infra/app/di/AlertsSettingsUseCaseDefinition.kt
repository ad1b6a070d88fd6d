/*
 * Supplies the Katana container with an alerts settings use case: invoke resolves the alerts
 * settings repository and the app scope provider from the ProviderDsl by their parameter types and
 * passes them in by name.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.alertsSettings.domain.AlertsSettingsUseCase
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

object AlertsSettingsUseCaseDefinition : (ProviderDsl) -> IAlertsSettingsUseCase {
    override fun invoke(singleton: ProviderDsl): IAlertsSettingsUseCase {
        return AlertsSettingsUseCase(
            alertsSettingsRepository = singleton.get(),
            appScopeProvider = singleton.get()
        )
    }
}
