/*
 * Marks a ViewModelProvider.Factory for quick-saved-locations view models; it adds no members.
 */
package co.cyranex.cyranex.features.calendar.quickSavedLocations.ui

import androidx.lifecycle.ViewModelProvider

interface IQuickSavedLocationsViewModelFactory : ViewModelProvider.Factory
