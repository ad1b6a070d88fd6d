/*
 * Chooses a presentation from the provider's mappers, which it fetches again on every map call.
 */
package co.cyranex.presentationmapper

import android.graphics.Color

internal class WeatherParameterMapper(
    private val weatherParameterMappersProvider: IWeatherParameterMappersProvider)
    : IWeatherParameterMapper {

    override fun map(weatherParameter: WeatherParameter): ParameterPresentation {
        val mappers = weatherParameterMappersProvider.provide()
        // Every mapper runs and the earliest non-null result wins; with no match, the result is
        // 0.0 and transparent.
        return mappers.mapNotNull { mapper ->
            mapper.map(weatherParameter)
        }.firstOrNull() ?: ParameterPresentation(0.0, Color.TRANSPARENT)
    }
}
