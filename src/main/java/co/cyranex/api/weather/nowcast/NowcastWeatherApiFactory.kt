/*
 * Hands out one lazily created nowcast API, built from the shared executor and a base path
 * resolved from a context.
 */
package co.cyranex.api.weather.nowcast

import android.content.Context
import co.cyranex.api.weather.WeatherBasePathResolver
import co.cyranex.network.NetworkCallExecutorFactory

object NowcastWeatherApiFactory {

    private var cachedNowcastWeatherApi: NowcastWeatherApi? = null

    /**
     * Only the first caller's context resolves the base path; later calls get the cached instance
     * whatever context they pass.
     */
    fun get(context: Context): INowcastWeatherApi =
        cachedNowcastWeatherApi ?: NowcastWeatherApi(
            networkCallExecutor = NetworkCallExecutorFactory.get,
            weatherBasePath = WeatherBasePathResolver.getWeatherBasePath(context),
        ).also {
            cachedNowcastWeatherApi = it
        }
}
