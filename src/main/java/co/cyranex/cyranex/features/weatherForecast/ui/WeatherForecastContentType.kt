/*
 * The four mutually exclusive layouts the Forecast tab can show.
 */
package co.cyranex.cyranex.features.weatherForecast.ui

enum class WeatherForecastContentType {
    Main,
    Loading,
    Error,
    NotSetLocation
}
