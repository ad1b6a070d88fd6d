/*
 * A function object that fetches an already registered FarmPlotDetailsViewModel from a Katana
 * component. The name it looks up is built from the view model class and the given key.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import androidx.lifecycle.ViewModel
import org.rewedigital.katana.Component
import org.rewedigital.katana.Key
import org.rewedigital.katana.androidx.viewmodel.internal.viewModelName

class ViewModelLookup(private val component: Component, private val key: String) :
    () -> ViewModel {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModel {
        val viewModelName = viewModelName(FarmPlotDetailsViewModel::class.java, key)
        val viewModelKey = Key.of(ViewModel::class.java, viewModelName)
        // The lookup throws if nothing is bound under that name, and the result is cast to
        // ViewModel without a check.
        return component.context.findInstanceOrThrow(viewModelKey, false).value as ViewModel
    }
}
