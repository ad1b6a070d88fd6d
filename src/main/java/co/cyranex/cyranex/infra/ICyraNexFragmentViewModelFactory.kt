/*
 * A ViewModelProvider.Factory type that adds no members of its own.
 */
package co.cyranex.cyranex.infra

import androidx.lifecycle.ViewModelProvider

interface ICyraNexFragmentViewModelFactory : ViewModelProvider.Factory
