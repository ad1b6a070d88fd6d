/*
 * Names the ViewModelProvider.Factory type that the daily forecast module binds.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import androidx.lifecycle.ViewModelProvider

interface IDailyForecastViewModelFactory: ViewModelProvider.Factory
