/*
 * Returns the ViewModelStoreOwner it was constructed with, on every call.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val owner: ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke() = owner
}
