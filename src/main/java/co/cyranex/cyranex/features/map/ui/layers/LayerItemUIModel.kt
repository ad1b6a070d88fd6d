/*
 * Pairs a map overlay type with a mutable checked flag, which starts unchecked.
 */
package co.cyranex.cyranex.features.map.ui.layers

import co.cyranex.core.common.OverlayType

class LayerItemUIModel(val overlayType: OverlayType, var isChecked: Boolean = false)
