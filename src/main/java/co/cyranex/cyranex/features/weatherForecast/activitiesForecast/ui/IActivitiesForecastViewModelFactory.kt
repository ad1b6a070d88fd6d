/*
 * Marker factory type for building activities-forecast view models.
 */
package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui

import androidx.lifecycle.ViewModelProvider

interface IActivitiesForecastViewModelFactory : ViewModelProvider.Factory
