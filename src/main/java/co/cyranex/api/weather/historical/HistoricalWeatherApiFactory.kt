/*
 * Lazily builds one HistoricalWeatherApi and hands that same instance back on every later get
 * call.
 */
package co.cyranex.api.weather.historical

import android.content.Context
import co.cyranex.api.weather.WeatherBasePathResolver
import co.cyranex.network.NetworkCallExecutorFactory

object HistoricalWeatherApiFactory {
    /**
     * Null until the first get; nothing here ever clears it.
     */
    private var cachedHistoricalWeatherApi: HistoricalWeatherApi? = null

    fun get(context: Context): IHistoricalWeatherApi {
        return if (cachedHistoricalWeatherApi != null) {
            cachedHistoricalWeatherApi!!
        } else {
            // The base path comes only from the first caller's context; later contexts are
            // ignored.
            cachedHistoricalWeatherApi =
                HistoricalWeatherApi(
                    NetworkCallExecutorFactory.get,
                    WeatherBasePathResolver.getWeatherBasePath(context)
                )
            cachedHistoricalWeatherApi!!
        }
    }
}
