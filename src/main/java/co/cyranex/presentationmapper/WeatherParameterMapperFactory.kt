/*
 * Holds one shared WeatherParameterMapper built on the provider from
 * WeatherParameterMappersProviderFactory.get.
 */
package co.cyranex.presentationmapper

class WeatherParameterMapperFactory {

    companion object {
        val get: IWeatherParameterMapper = WeatherParameterMapper(
            WeatherParameterMappersProviderFactory.get
        )
    }
}
