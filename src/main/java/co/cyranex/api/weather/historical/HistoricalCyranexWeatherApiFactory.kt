/*
 * Keeps a single HistoricalCyranexWeatherApi, created on the first get call from the shared
 * executor and the base path resolved from that call's context; later calls return it and ignore
 * their context.
 */
package co.cyranex.api.weather.historical

import android.content.Context

import co.cyranex.api.weather.WeatherBasePathResolver
import co.cyranex.network.NetworkCallExecutorFactory

object HistoricalCyranexWeatherApiFactory {
    private var cachedHistoricalCyranexWeatherApi: HistoricalCyranexWeatherApi? = null

    fun get(context: Context): IHistoricalCyranexWeatherApi {
        return cachedHistoricalCyranexWeatherApi ?: HistoricalCyranexWeatherApi(
            NetworkCallExecutorFactory.get,
            WeatherBasePathResolver.getWeatherBasePath(context)
        ).also { cachedHistoricalCyranexWeatherApi = it }
    }
}
