package co.cyranex.core.models.enterpriseApi

import co.cyranex.core.common.OverlayType

class MapOverlayTile(
    val x: Int,
    val y: Int,
    val zoom: Int,
    val timestamp: Long,
    val layerType: OverlayType,
    var bytes: ByteArray? = null
) {
    val hasImage get() = bytes != null
    /**
     * Only Cyranex tiles include the timestamp, so other layers give the same identifier for a
     * tile at every timestamp.
     */
    val uniqueIdentifier
        get() = if (layerType == OverlayType.Cyranex)
            "${layerType.title}_${timestamp}_$coordinates"
        else
            "${layerType.title}_$coordinates"

    private val coordinates get() = "${zoom}_${x}_$y"
}
