/*
 * Builds view models by reflection, passing the two stored dependencies to a constructor of the
 * requested class.
 */
package co.cyranex.cyranex.features.map.ui.legend.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.hypmap.legendView.ILegendItemMapper

class LegendViewModelFactory(private val selectedLocationUseCase: ISelectedLocationUseCase, private val legendItemMapper: ILegendItemMapper) : ILegendViewModelFactory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // getConstructor needs a public constructor taking exactly these two types in this order,
        // or it throws NoSuchMethodException.
        val constructor = modelClass.getConstructor(ISelectedLocationUseCase::class.java, ILegendItemMapper::class.java)
        return constructor.newInstance(selectedLocationUseCase, legendItemMapper)
    }
}
