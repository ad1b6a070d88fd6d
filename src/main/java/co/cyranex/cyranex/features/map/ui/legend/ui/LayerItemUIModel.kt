/*
 * Pairs an OverlayType with a mutable checked flag, false unless given.
 */
package co.cyranex.cyranex.features.map.ui.legend.ui

import co.cyranex.core.common.OverlayType

class LayerItemUIModel(val overlayType: OverlayType, var isChecked: Boolean = false) {
}
