/*
 * Resolves MapViewModel from the Katana component by a binding name built from the class and the
 * optional key. findInstanceOrThrow throws when no binding has that name.
 */
package co.cyranex.cyranex.features.map.ui

import androidx.lifecycle.ViewModel
import org.rewedigital.katana.Component
import org.rewedigital.katana.Key
import org.rewedigital.katana.androidx.viewmodel.internal.viewModelName

internal class MapFragmentViewModelLookup(private val component: Component, private val key: String?) :
    () -> ViewModel {

    override fun invoke(): ViewModel {
        val name = viewModelName(MapViewModel::class.java, key)
        return component.context.findInstanceOrThrow(
            Key.of(ViewModel::class.java, name)
        ).value
    }
}
