/*
 * Caches one HourlyWeatherApi built on the first get call from the shared executor and the base
 * path resolved from that first context; every later call returns the same instance.
 */
package co.cyranex.api.weather.hourly

import android.content.Context

import co.cyranex.api.weather.WeatherBasePathResolver
import co.cyranex.network.NetworkCallExecutorFactory

object HourlyWeatherApiFactory {
    private var cachedHourlyWeatherApi: HourlyWeatherApi? = null

    fun get(context: Context): IHourlyWeatherApi {
        return cachedHourlyWeatherApi ?: HourlyWeatherApi(
            NetworkCallExecutorFactory.get,
            WeatherBasePathResolver.getWeatherBasePath(context)
        ).also { cachedHourlyWeatherApi = it }
    }
}
