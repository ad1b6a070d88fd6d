/*
 * Abstract base for animated point assets fixed at one coordinate, filling the IAnimatableMapAsset
 * members from constructor values: the static image is the initial bitmap, the resource id is 0
 * and the anchor is (0.5, 0.5).
 */
package co.cyranex.hypmap.assets.concretes

import android.graphics.Bitmap
import android.graphics.PointF

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.hypmap.assets.interfaces.IAnimatableMapAsset

abstract class AnimatedMapAsset(
    val name: String,
    val coordinate: Coordinate,
    animationDuration: Long,
    override val repeatCount: Int,
    override val initialBitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),
    override val rotation: Float = 0f,
    override val zIndex: Float = 0f,
    override val additionalData: String = ""
) : IAnimatableMapAsset {
    /**
     * The id comes only from coordinate and additionalData. Two assets at one coordinate need
     * different additionalData values.
     */
    override val id = "Animated_${coordinate}_$additionalData"
    /**
     * animationDuration is a plain constructor parameter, so this is the only place its value is
     * kept.
     */
    override val durationMs = animationDuration
    /**
     * Always returns the constructor's initialBitmap, which defaults to a 1x1 ARGB_8888 bitmap.
     */
    override val imageBitmap: Bitmap
        get() = initialBitmap
    override val imageResource: Int
        get() = 0
    override val location = HYPLocation(coordinate, name)
    override val positionAnchorRelativeToDisplayIcon = PointF(0.5f,0.5f)
    override val type = MapAssetType.Point
}
