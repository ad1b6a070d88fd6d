/*
 * Serializable reply for one storm forecast; its viewModel field may be null.
 */
package co.cyranex.cyranex.features.storms.data

import co.cyranex.cyranex.features.storms.domain.StormForecastData
import kotlinx.serialization.Serializable

@Serializable
class GetSpecificStormForecastResponse(
    val viewModel: StormForecastData?
)
