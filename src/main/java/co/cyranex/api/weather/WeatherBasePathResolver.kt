/*
 * Reads the weather host from the HYPWeatherBasePath manifest metadata entry and stores the
 * result, or the fallback, in a process-wide field, so later calls skip the package manager.
 */
package co.cyranex.api.weather

import android.content.Context
import android.content.pm.PackageManager

internal object WeatherBasePathResolver {

    private var cachedWeatherBasePath: String? = null

    fun getWeatherBasePath(context: Context): String {
        cachedWeatherBasePath?.let {
            return it
        }
        return try {
            val bundle = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            ).metaData
            // A null bundle or a missing entry throws here and ends in the fallback.
            val weatherBasePathResolved = bundle["HYPWeatherBasePath"] as String
            cachedWeatherBasePath = weatherBasePathResolved
            weatherBasePathResolved
        } catch (t: Throwable) {
            // Missing or invalid manifest entry falls back to the default host
            cachedWeatherBasePath = "data.weather-api.example"
            "data.weather-api.example"
        }
    }
}
