/*
 * Marker factory type for building the rating screen's view models.
 */
package co.cyranex.cyranex.features.rating.ui

import androidx.lifecycle.ViewModelProvider

interface IRatingViewModelFactory : ViewModelProvider.Factory
