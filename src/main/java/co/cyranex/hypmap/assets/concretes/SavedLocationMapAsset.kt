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

/**
 * Equality covers all constructor fields, including images and bitmaps, so assets sharing an id
 * may still be unequal.
 */
data class SavedLocationMapAsset(
    val name: String,
    val coordinate: Coordinate,
    private val additionalId:String = "",
    @Transient @DrawableRes private val imageResource: Int = DEFAULT_IMAGE_RESOURCE,
    @Transient @DrawableRes private val selectedImageResource: Int = DEFAULT_SELECTED_IMAGE_RESOURCE,
    @Transient private val deselectedBitmap: Bitmap? = null,
    @Transient private val selectedBitmap: Bitmap? = null,
    override val positionAnchorRelativeToDisplayIcon: PointF = PointF(0.5f, 1f),
    override val zIndex: Float = 0.0f
) : ISearchableMapAsset, IDisplayableImageMapAsset, ISettingWeatherDataMapAsset {
    /**
     * With the default empty additionalId, two saved locations at one coordinate get the same id;
     * pass a distinct additionalId to separate them.
     */
    override val id = "SavedLocation_${coordinate}_$additionalId"
    override val type = MapAssetType.SavedLocation
    override val indexedString = name
    override val searchDisplayName = name
    override val location = HYPLocation(coordinate, name)

    override fun getSelectedImageResource() = selectedImageResource
    override fun getImageResource() = imageResource
    override fun getSearchImageResource() = R.drawable.ic_star
    override fun getImageBitmap() = deselectedBitmap
    override fun getSelectedImageBitmap() = selectedBitmap
    /**
     * Builds a new HYPLocation on each call, with the same values as location.
     */
    override fun getAdditionalData(): Any = HYPLocation(coordinate, name)
}
