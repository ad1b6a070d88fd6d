package co.cyranex.hypmap.layers

import co.cyranex.core.common.OverlayType

/**
 * Both equals and hashCode use only overlayType, so layers differing in transparency count as the
 * same layer.
 */
abstract class LayerViewModel {
    abstract val transparency: Float
    abstract val overlayType: OverlayType

    // Layers are considered equal when they show the same overlay type
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LayerViewModel) {
            return false
        }
        return overlayType == other.overlayType
    }

    override fun hashCode(): Int {
        return overlayType.hashCode()
    }
}
