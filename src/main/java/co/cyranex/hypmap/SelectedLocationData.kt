/*
 * Describes a map selection: a location, its asset type and optional extra data, built either from
 * a bare point or from a selectable asset.
 */
package co.cyranex.hypmap

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset

data class SelectedLocationData(
    val location: HYPLocation,
    val assetType: MapAssetType,
    val additionalData: Any? = null
) {
    companion object {
        /**
         * A bare point gets type MapAssetType.Point, the given name and no additional data.
         */
        fun createFromPoint(coordinate: Coordinate, locationName: String) = SelectedLocationData(
            location = HYPLocation(coordinate = coordinate, name = locationName),
            assetType = MapAssetType.Point
        )

        /**
         * Takes location, type and additional data straight from the asset.
         */
        fun create(selectableMapAsset: ISelectableMapAsset) = SelectedLocationData(
            location = selectableMapAsset.location,
            assetType = selectableMapAsset.type,
            additionalData = selectableMapAsset.additionalData
        )
    }
}
