/*
 * Marks a ViewModelProvider.Factory for air-quality view models; it adds no members.
 */
package co.cyranex.cyranex.features.airQuality.ui

import androidx.lifecycle.ViewModelProvider

interface IAirQualityViewModelFactory : ViewModelProvider.Factory
