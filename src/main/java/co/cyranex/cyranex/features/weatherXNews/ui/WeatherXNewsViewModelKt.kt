/*
 * Declares only a private log tag string, visible within this file.
 */
package co.cyranex.cyranex.features.weatherXNews.ui

private const val TAG = "WeatherXNewsViewModel"
