package co.cyranex.hypmap.assets.interfaces

import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType

/**
 * Identity is the pair of type and id, not id alone. globalUniqueId and equalsTo both compare the
 * pair.
 */
interface IMapAsset {

    /**
     * A unique id used to identify between two different assets.
     * Two assets should not have the same id and type.
     */
    val id: String

    /**
     * Any additional information that the asset owner can use
     */
    val additionalData: Any?
        get() = null

    /**
     * The type of the [IMapAsset]. This helps to identify the exact child class that represents the asset.
     */
    val type: MapAssetType

    /**
     * The coordinate on the map that this asset should be displayed at
     */
    val location: HYPLocation
}
