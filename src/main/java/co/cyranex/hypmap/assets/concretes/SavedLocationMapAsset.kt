/*
 * Describes a saved place as a searchable point asset drawn with an image, which ready-made
 * bitmaps for the normal and selected states can override. The name supplies the search text and
 * the location label. The coordinate fixes both location and additionalData, which hold equal but
 * separately built HYPLocation values.
 */
package co.cyranex.hypmap.assets.concretes

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.annotation.DrawableRes
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.hypmap.R
import co.cyranex.hypmap.assets.interfaces.IDisplayableImageMapAsset
import co.cyranex.hypmap.assets.interfaces.ISearchableMapAsset
import co.cyranex.hypmap.assets.interfaces.ISettingWeatherDataMapAsset

data class SavedLocationMapAsset(
    val name: String,
    val coordinate: Coordinate,
    private val additionalId:String = "",
    @Transient @DrawableRes override val imageResource: Int = DEFAULT_IMAGE_RESOURCE,
    @Transient @DrawableRes override val selectedImageResource: Int = DEFAULT_SELECTED_IMAGE_RESOURCE,
    @Transient private val unselectedBitmap: Bitmap? = null,
    @Transient private val selectedBitmap: Bitmap? = null,
    val anchor: PointF = PointF(0.5f, 1f),
    override val zIndex: Float = 0.0f
) : ISearchableMapAsset, IDisplayableImageMapAsset, ISettingWeatherDataMapAsset {
    /**
     * Joins the coordinate's text form with additionalId, so two saves at one coordinate get
     * different ids only when their additionalId differs. With the default empty suffix the id
     * ends in an underscore.
     */
    override val id = "SavedLocation_${coordinate}_$additionalId"
    override val type = MapAssetType.SavedLocation
    override val indexedString = name
    override val searchDisplayName = name
    override val location = HYPLocation(coordinate, name)

    override val positionAnchorRelativeToDisplayIcon: PointF
        get() = anchor
    override val searchImageResource: Int
        get() = R.drawable.ic_star
    override val imageBitmap: Bitmap?
        get() = unselectedBitmap
    override val selectedImageBitmap: Bitmap?
        get() = selectedBitmap
    /**
     * Builds a fresh HYPLocation on every read instead of returning location.
     */
    override val additionalData: Any
        get() = HYPLocation(coordinate, name)
}
