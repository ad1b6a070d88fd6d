/*
 * A named point map asset built from a coordinate, usable for search, removal and weather data,
 * with one fixed id shared by every instance.
 */
package co.cyranex.hypmap.assets.concretes

import android.graphics.PointF

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.hypmap.R
import co.cyranex.hypmap.assets.interfaces.IRemovableMapAsset
import co.cyranex.hypmap.assets.interfaces.ISearchableMapAsset
import co.cyranex.hypmap.assets.interfaces.ISettingWeatherDataMapAsset

internal data class CurrentLocationMapAsset(
    val name: String,
    private val coordinate: Coordinate,
    override val positionAnchorRelativeToDisplayIcon: PointF = PointF(0.5f, 1f),
    override val zIndex: Float = 0f
) : ISearchableMapAsset, IRemovableMapAsset, ISettingWeatherDataMapAsset {
    /**
     * Every instance has this same id, so ids can't tell two of them apart.
     */
    override val id: String = DEFAULT_ASSET_ID
    override val type: MapAssetType = MapAssetType.Point
    /**
     * Rebuilt on each read, passing null for the last two fields.
     */
    override val location: HYPLocation
        get() = HYPLocation(coordinate, name, null, null)
    override val indexedString: String = name
    override val selectedImageResource: Int
        get() = R.drawable.ic_pin
    override val searchDisplayName: String = name
    override val searchImageResource: Int
        get() = R.drawable.ic_current_location_circle

    companion object {
        const val DEFAULT_ASSET_ID = "currentLocation"
    }
}
