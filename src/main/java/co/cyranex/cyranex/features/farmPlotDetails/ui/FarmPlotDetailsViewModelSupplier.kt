/*
 * Supplies FarmPlotDetailsViewModel from a ViewModelProvider over the owner from ownerProvider.
 * The provider's Katana factory resolves the instance through ContextViewModelSupplier.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.rewedigital.katana.Component
import org.rewedigital.katana.androidx.viewmodel.KatanaViewModelProviderFactory

class FarmPlotDetailsViewModelSupplier(
        private val component: Component,
        private val ownerProvider: () -> ViewModelStoreOwner,
        private val key: String?) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val provider = ViewModelProvider(
                ownerProvider.invoke(),
                KatanaViewModelProviderFactory(
                        ContextViewModelSupplier(component, key, FarmPlotDetailsViewModel::class.java)))
        // A null key uses the provider's default key for the class; a non-null key stores a
        // separate instance under that key.
        return when (key) {
            null -> provider.get(FarmPlotDetailsViewModel::class.java)
            else -> provider.get(key, FarmPlotDetailsViewModel::class.java)
        }
    }
}
