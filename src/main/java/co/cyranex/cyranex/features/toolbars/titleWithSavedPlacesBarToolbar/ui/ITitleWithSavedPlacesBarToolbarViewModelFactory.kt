/*
 * Lets the toolbar view model factory be bound and injected by interface.
 */
package co.cyranex.cyranex.features.toolbars.titleWithSavedPlacesBarToolbar.ui

import androidx.lifecycle.ViewModelProvider

interface ITitleWithSavedPlacesBarToolbarViewModelFactory : ViewModelProvider.Factory
