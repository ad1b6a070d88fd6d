/*
 * Declares a ViewModelProvider.Factory subtype that adds no members of its own.
 */
package co.cyranex.cyranex.features.map.ui.legend.ui

import androidx.lifecycle.ViewModelProvider

interface ILegendViewModelFactory : ViewModelProvider.Factory
