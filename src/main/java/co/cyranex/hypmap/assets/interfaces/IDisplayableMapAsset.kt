package co.cyranex.hypmap.assets.interfaces

import android.graphics.PointF

/**
 * An interface that represents the minimum properties required to display an [IMapAsset] on the maps.
 */
interface IDisplayableMapAsset : IMapAsset {
    /**
     * A point to anchor the drawable of the asset to.
     * This point is relative to the rect of the asset's drawable.
     *
     * For example:
     * A marker map asset has a set of properties of [imageResource] and [positionAnchorRelativeToDisplayIcon]
     * This means that the pin of the marker will be displayed at [location],
     * cropping/(offsetting?) the pin of the image until the bottom point
     * of the pin is anchored at the [imageResource.width * positionAnchorRelativeToDisplayIcon.x,
     * imageResource.height * positionAnchorRelativeToDisplayIcon.y]
     * point relative to the top left corner of the image
     */
    val positionAnchorRelativeToDisplayIcon: PointF

    /**
     * The z-index of the asset when displayed on the maps
     */
    val zIndex: Float
}
