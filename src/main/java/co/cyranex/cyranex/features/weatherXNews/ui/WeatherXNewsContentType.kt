/*
 * Enumerates three content states that carry no data.
 */
package co.cyranex.cyranex.features.weatherXNews.ui

enum class WeatherXNewsContentType {
    Main,
    Loading,
    Error
}
