/*
 * Models one storm trajectory point as a focusable map point. The id combines the storm, the
 * coordinate and an optional suffix, and the point draws at the storm-trajectory z-order. Normal
 * rendering uses the deselected image and focused rendering uses the selected one, each given as a
 * drawable resource or a bitmap.
 */
package co.cyranex.cyranex.features.storms.ui

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.annotation.DrawableRes
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.map.domain.MapPointsZOrder
import co.cyranex.cyranex.features.storms.domain.Storm
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.hypmap.assets.interfaces.IFocusableMapAsset

data class StormTrajectoryPointMapAsset(
    val stormId: String,
    private val coordinate: Coordinate,
    override val additionalData: AdditionalData,
    private val name: String = coordinate.displayName,
    @Transient @DrawableRes private val selectedImageResource: Int = DEFAULT_POINT_IMAGE_RESOURCE,
    @Transient private val selectedBitmap: Bitmap? = null,
    @Transient @DrawableRes private val deselectedImageResource: Int = DEFAULT_POINT_IMAGE_RESOURCE,
    @Transient private val deselectedBitmap: Bitmap? = null,
    private val additionalId: String = "",
    override val positionAnchorRelativeToDisplayIcon: PointF = PointF(0.5f, 1f)
) : IFocusableMapAsset {

    /**
     * Points at one coordinate of the same storm differ only by additionalId; stormId "s1",
     * latitude 10.5, longitude 20.25 and the empty default give "s1_10.5_20.25_".
     */
    override val id: String = "${stormId}_${coordinate.latitude}_${coordinate.longitude}_$additionalId"
    override val zIndex: Float = MapPointsZOrder.StormTrajectoryPoint.zIndex
    override val location: HYPLocation = HYPLocation(
        coordinate,
        name = name
    )

    override val type: MapAssetType = MapAssetType.Point
    /**
     * Unfocused getters read the deselected values and focused getters read the selected ones.
     */
    override val imageBitmap: Bitmap? get() = deselectedBitmap
    override val imageResource: Int get() = deselectedImageResource
    override val focusedImageResource: Int get() = selectedImageResource
    override val focusedImageBitmap: Bitmap? get() = selectedBitmap

    /**
     * Holds the whole storm along with this point's index.
     */
    data class AdditionalData(val storm: Storm, val pointIndex: Int)
}

/**
 * Default for both the selected and deselected resources, so a point with no images looks the same
 * whether focused or not.
 */
internal val DEFAULT_POINT_IMAGE_RESOURCE = R.drawable.ic_pin
