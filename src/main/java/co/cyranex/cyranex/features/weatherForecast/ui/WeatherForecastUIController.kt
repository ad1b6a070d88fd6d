/*
 * Base for the Forecast tab's card controllers. It reaches the fragment only through a weak
 * reference, so the fragment getter can return null.
 */
package co.cyranex.cyranex.features.weatherForecast.ui

import java.lang.ref.WeakReference

abstract class WeatherForecastUIController(weatherForecastFragment: WeatherForecastFragment) {
    private val weatherForecastFragmentReference = WeakReference(weatherForecastFragment)
    val weatherForecastFragment get() = weatherForecastFragmentReference.get()
}
