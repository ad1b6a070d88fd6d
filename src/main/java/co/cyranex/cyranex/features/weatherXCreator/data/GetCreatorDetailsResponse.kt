/*
 * Serializable wrapper that carries one WeatherXCreatorDetails value under the creatorDetails key.
 */
package co.cyranex.cyranex.features.weatherXCreator.data

import co.cyranex.cyranex.features.weatherXCreator.domain.WeatherXCreatorDetails
import kotlinx.serialization.Serializable

@Serializable
internal class GetCreatorDetailsResponse(val creatorDetails: WeatherXCreatorDetails)
