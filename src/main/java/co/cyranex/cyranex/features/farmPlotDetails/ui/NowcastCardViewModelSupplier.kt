/*
 * Supplies NowcastCardViewModel from a ViewModelProvider over the owner from ownerProvider. The
 * provider's Katana factory resolves the instance through ContextViewModelSupplier.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import co.cyranex.cyranex.services.nowcast.ui.NowcastCardViewModel
import org.rewedigital.katana.Component
import org.rewedigital.katana.androidx.viewmodel.KatanaViewModelProviderFactory

class NowcastCardViewModelSupplier(
        private val component: Component,
        private val ownerProvider: () -> ViewModelStoreOwner,
        private val key: String?) : () -> ViewModel {
    /**
     * The owner is fetched on every call. A null key uses the provider's default key, and a
     * non-null key uses a separate entry in that owner's store.
     */
    override fun invoke(): ViewModel {
        val provider = ViewModelProvider(
                ownerProvider.invoke(),
                KatanaViewModelProviderFactory(
                        ContextViewModelSupplier(component, key, NowcastCardViewModel::class.java)))
        return when (key) {
            null -> provider.get(NowcastCardViewModel::class.java)
            else -> provider.get(key, NowcastCardViewModel::class.java)
        }
    }
}
