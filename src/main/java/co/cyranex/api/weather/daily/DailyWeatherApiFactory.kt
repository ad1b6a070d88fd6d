/*
 * Lazily builds one DailyWeatherApi from the shared executor and the base path resolved from the
 * first context given, then returns that same instance on every later call, ignoring later
 * contexts.
 */
package co.cyranex.api.weather.daily

import android.content.Context

import co.cyranex.api.weather.WeatherBasePathResolver
import co.cyranex.network.NetworkCallExecutorFactory

object DailyWeatherApiFactory {
    private var cachedDailyWeatherApi: DailyWeatherApi? = null

    fun get(context: Context): IDailyWeatherApi {
        return cachedDailyWeatherApi ?: DailyWeatherApi(
            NetworkCallExecutorFactory.get,
            WeatherBasePathResolver.getWeatherBasePath(context)
        ).also { cachedDailyWeatherApi = it }
    }
}
