/*
 * Holds the finalize-onboarding reply: the feed order, a list of forecast feed components in which
 * every element is encoded and decoded through ForecastFeedComponentSerializer.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data

import co.cyranex.cyranex.features.weatherForecast.data.ForecastFeedComponentSerializer
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.ForecastFeedComponent
import kotlinx.serialization.Serializable

@Serializable
data class FinalizePersonalizedOnboardingResponse(
    val feedOrder: List<@Serializable(with = ForecastFeedComponentSerializer::class) ForecastFeedComponent>
)
