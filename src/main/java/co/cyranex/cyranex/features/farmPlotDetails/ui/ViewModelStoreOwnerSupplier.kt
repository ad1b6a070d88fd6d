/*
 * Wraps one ViewModelStoreOwner as a function that returns that same owner on every call.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(private val owner: ViewModelStoreOwner) : () ->
    ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
            owner
}
