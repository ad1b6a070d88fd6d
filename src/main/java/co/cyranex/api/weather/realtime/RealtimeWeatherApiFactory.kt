/*
 * Hands out one lazily created realtime API, built from the shared executor and a base path
 * resolved from a context.
 */
package co.cyranex.api.weather.realtime

import android.content.Context
import co.cyranex.api.weather.WeatherBasePathResolver
import co.cyranex.network.NetworkCallExecutorFactory

object RealtimeWeatherApiFactory {

    private var cachedRealtimeWeatherApi: RealtimeWeatherApi? = null

    /**
     * Only the first caller's context resolves the base path; every later call returns the cached
     * instance whatever context it passes.
     */
    fun get(context: Context): IRealtimeWeatherApi =
        cachedRealtimeWeatherApi ?: RealtimeWeatherApi(
            networkCallExecutor = NetworkCallExecutorFactory.get,
            weatherBasePath = WeatherBasePathResolver.getWeatherBasePath(context),
        ).also {
            cachedRealtimeWeatherApi = it
        }
}
