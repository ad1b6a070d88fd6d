/*
 * Builds the severe weather alerts use case over the repository resolved from the given
 * ProviderDsl. Like the other providers here, it is a stateless object of function type that
 * returns only the interface.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsRepository
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlertsUseCase
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object SevereWeatherAlertsUseCaseProvider : (ProviderDsl) -> ISevereWeatherAlertsUseCase {
    override fun invoke(singleton: ProviderDsl): ISevereWeatherAlertsUseCase = SevereWeatherAlertsUseCase(
        singleton.get<ISevereWeatherAlertsRepository>()
    )
}
