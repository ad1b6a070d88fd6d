/*
 * Builds a MapViewModel through a ViewModelProvider backed by a Katana factory. The store owner is
 * fetched on every invoke, not when the factory is constructed. The same key goes to the lookup,
 * so the stored entry and the Katana binding name stay paired.
 */
package co.cyranex.cyranex.features.map.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.rewedigital.katana.Component
import org.rewedigital.katana.androidx.viewmodel.KatanaViewModelProviderFactory

internal class MapFragmentViewModelFactory(
    private val component: Component,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val key: String?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val viewModelProvider = ViewModelProvider(
            ownerProvider(),
            KatanaViewModelProviderFactory(MapFragmentViewModelLookup(component, key))
        )
        // A null key uses the provider's default class-based key. A non-null key lets several
        // MapViewModel instances coexist in one store.
        return when (key) {
            null -> viewModelProvider.get(MapViewModel::class.java)
            else -> viewModelProvider.get(key, MapViewModel::class.java)
        }
    }
}
