/*
 * Contract for turning one weather parameter into a presentation, or null when it produces none.
 */
package co.cyranex.presentationmapper.parameterMapper

import co.cyranex.presentationmapper.ParameterPresentation
import co.cyranex.presentationmapper.WeatherParameter

interface IParameterMapper {
    fun map(weatherParameter: WeatherParameter): ParameterPresentation?
}
