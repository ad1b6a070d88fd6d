/*
 * Contract that turns a WeatherParameter into a ParameterPresentation.
 */
package co.cyranex.presentationmapper

interface IWeatherParameterMapper {

    fun map(weatherParameter: WeatherParameter): ParameterPresentation
}
