package co.cyranex.hypmap.assets.concretes

import android.graphics.Bitmap
import android.graphics.PointF

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.hypmap.assets.interfaces.IRemovableMapAsset
import co.cyranex.hypmap.assets.interfaces.ISettingWeatherDataMapAsset

data class PointMapAsset(
    private val coordinate: Coordinate,
    private val name: String = coordinate.getDisplayName(),
    @Transient
    private val selectedImageResource: Int = DEFAULT_POINT_IMAGE_RESOURCE,
    @Transient
    private val selectedBitmap: Bitmap? = null,
    private val additionalId: String = "",
    override val zIndex: Float = 0f,
    override val positionAnchorRelativeToDisplayIcon: PointF = PointF(0.5f, 1f)
) : ISettingWeatherDataMapAsset, IRemovableMapAsset {

    /**
     * The id is latitude_longitude_additionalId, for example 32.1, 34.8 and "" give "32.1_34.8_".
     * Assets at the same coordinate share an id unless additionalId differs.
     */
    override val id: String = "${coordinate.latitude}_${coordinate.longitude}_$additionalId"
    override val location: HYPLocation = HYPLocation(coordinate, name)
    override val type: MapAssetType = MapAssetType.Point

    override fun getSelectedImageResource(): Int {
        // Zero or negative resource ids fall back to the default image.
        return if (selectedImageResource > 0) {
            selectedImageResource
        } else {
            DEFAULT_POINT_IMAGE_RESOURCE
        }
    }

    override val selectedImageBitmap: Bitmap?
        get() = selectedBitmap

    /**
     * Each access builds a new HYPLocation with the same coordinate and name as location.
     */
    override val additionalData: Any
        get() {
            return HYPLocation(coordinate, name)
        }
}
