/*
 * Supplies the ordered IParameterMapper array that WeatherParameterMapper tries.
 */
package co.cyranex.presentationmapper

import co.cyranex.presentationmapper.parameterMapper.IParameterMapper

interface IWeatherParameterMappersProvider {

    fun provide(): Array<IParameterMapper>
}
