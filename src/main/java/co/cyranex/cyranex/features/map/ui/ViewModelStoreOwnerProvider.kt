/*
 * Function object that always returns the ViewModelStoreOwner it was constructed with.
 */
package co.cyranex.cyranex.features.map.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
        private val owner: ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke() = owner
}
