/*
 * Lets implementations choose which CoroutineScope callers receive from getWeatherDataScope.
 */
package co.cyranex.cyranex.services.weatherDataScopeProvider

import kotlinx.coroutines.CoroutineScope

interface IWeatherDataScopeProvider {
    fun getWeatherDataScope(): CoroutineScope
}
