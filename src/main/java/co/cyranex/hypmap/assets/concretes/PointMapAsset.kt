/*
 * Describes a single map point: a coordinate with a display name, an icon given as a drawable
 * resource or a bitmap, a z-index and an anchor, all exposed as a Point-type asset. Both location
 * and additionalData carry the coordinate together with the name.
 */
package co.cyranex.hypmap.assets.concretes

import android.graphics.Bitmap
import android.graphics.PointF

import androidx.annotation.DrawableRes

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.hypmap.R
import co.cyranex.hypmap.assets.interfaces.IRemovableMapAsset
import co.cyranex.hypmap.assets.interfaces.ISettingWeatherDataMapAsset

data class PointMapAsset(
    private val coordinate: Coordinate,
    private val name: String = coordinate.displayName,
    @Transient
    private val selectedImageResourceId: Int = DEFAULT_POINT_IMAGE_RESOURCE,
    @Transient
    private val bitmap: Bitmap? = null,
    private val tag: String = "",
    override val zIndex: Float = 0f,
    val anchor: PointF = PointF(0.5f, 1f)
) : ISettingWeatherDataMapAsset, IRemovableMapAsset {

    /**
     * The id is latitude_longitude_tag, for example 32.1, 34.8 and "" give "32.1_34.8_".
     * Assets at the same coordinate share an id unless tag differs.
     */
    override val id: String = "${coordinate.latitude}_${coordinate.longitude}_$tag"
    override val location: HYPLocation = HYPLocation(coordinate, name)
    override val type: MapAssetType = MapAssetType.Point
    override val positionAnchorRelativeToDisplayIcon: PointF
        get() = anchor

    override val selectedImageResource: Int
        get() {
            // Only positive ids are used; 0 or a negative id falls back to
            // DEFAULT_POINT_IMAGE_RESOURCE.
            return if (selectedImageResourceId > 0) {
                selectedImageResourceId
            } else {
                DEFAULT_POINT_IMAGE_RESOURCE
            }
        }

    override val selectedImageBitmap: Bitmap?
        get() = bitmap

    override val additionalData: Any
        get() {
            // A new HYPLocation is built from the same coordinate and name on every read.
            return HYPLocation(coordinate, name)
        }
}

/**
 * This is the fallback icon for any selectedImageResourceId that is not positive.
 */
@DrawableRes
internal val DEFAULT_POINT_IMAGE_RESOURCE = R.drawable.ic_pin
