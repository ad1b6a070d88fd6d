/*
 * Hands every caller the shared WeatherDataScope singleton, backed by GlobalScope's context.
 */
package co.cyranex.cyranex.services.weatherDataScopeProvider

import kotlinx.coroutines.CoroutineScope

class WeatherDataScopeProvider : IWeatherDataScopeProvider {
    override fun getWeatherDataScope(): CoroutineScope = WeatherDataScope
}
