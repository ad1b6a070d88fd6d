package co.cyranex.cyranex.features.farmPlotDetails.ui

import androidx.lifecycle.ViewModel
import org.rewedigital.katana.Component
import org.rewedigital.katana.Key
import org.rewedigital.katana.androidx.viewmodel.internal.viewModelName

// Resolves the view model registered in the Katana component under its view model name.
class ContextViewModelSupplier(
        private val component: Component,
        private val key: String?,
        private val viewModelClass: Class<out ViewModel>) : () -> ViewModel {
    /**
     * The key is part of the lookup name, so the same key must be used here and when the view
     * model is registered.
     */
    override fun invoke(): ViewModel =
            component.context.findInstanceOrThrow(
                    Key.of(ViewModel::class.java, viewModelName(viewModelClass, key)), false).value
}
