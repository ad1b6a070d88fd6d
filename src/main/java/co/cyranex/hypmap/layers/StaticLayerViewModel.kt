/*
 * Layer model fixed to one overlay type, half transparent unless another transparency is given.
 */
package co.cyranex.hypmap.layers

import co.cyranex.core.common.OverlayType

class StaticLayerViewModel(override val overlayType: OverlayType, override val transparency: Float = 0.5f) :
    LayerViewModel()
