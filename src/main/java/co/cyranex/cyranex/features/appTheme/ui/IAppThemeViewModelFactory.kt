/*
 * Gives app theme ViewModel creation its own ViewModelProvider.Factory type, so callers can depend
 * on this interface.
 */
package co.cyranex.cyranex.features.appTheme.ui

import androidx.lifecycle.ViewModelProvider

interface IAppThemeViewModelFactory : ViewModelProvider.Factory
