/*
 * Lazily creates one WeatherTileApi and returns that same instance from every later get call.
 */
package co.cyranex.api.weather.layers

import android.content.Context
import co.cyranex.api.weather.WeatherBasePathResolver
import co.cyranex.network.NetworkCallExecutorFactory

object WeatherTileApiFactory {
    private var cachedWeatherTileApi: WeatherTileApi? = null

    fun get(context: Context): IWeatherTileApi {
        return if (cachedWeatherTileApi != null) {
            cachedWeatherTileApi!!
        } else {
            // The context matters only on this first call, where it fixes the base path for the
            // cached instance.
            cachedWeatherTileApi =
                WeatherTileApi(
                    NetworkCallExecutorFactory.get,
                    WeatherBasePathResolver.getWeatherBasePath(context)
                )
            cachedWeatherTileApi!!
        }
    }
}
