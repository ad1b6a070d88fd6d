/*
 * Sealed marker for daily forecast item models, so its implementations must share this package and
 * module.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

sealed interface IDailyForecastItemUIModel
