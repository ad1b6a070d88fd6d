/*
 * Models a hub as a map asset built from a name and one coordinate, which can be searched, removed
 * and used for weather data. Its location, search text and display name all derive from the name,
 * and its icons are fixed drawables.
 */
package co.cyranex.hypmap.assets.concretes

import android.graphics.PointF
import androidx.annotation.Keep
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.hypmap.R
import co.cyranex.hypmap.assets.interfaces.IRemovableMapAsset
import co.cyranex.hypmap.assets.interfaces.ISearchableMapAsset
import co.cyranex.hypmap.assets.interfaces.ISettingWeatherDataMapAsset

@Keep
data class HubMapAsset(
    override val id: String,
    val name: String,
    val coordinate: Coordinate,
    override val positionAnchorRelativeToDisplayIcon: PointF = PointF(0.5f, 1.0f),
    override val zIndex: Float = 0f
) : ISearchableMapAsset, IRemovableMapAsset, ISettingWeatherDataMapAsset {
    /**
     * Body properties are built once per instance, so copy() with a new name or coordinate
     * rebuilds them.
     */
    override val location = HYPLocation(coordinate, name, null, null)
    override val type = MapAssetType.Hub
    override val indexedString = name
    override val searchDisplayName: String = name

    override val searchImageResource = R.drawable.ic_hubs_search
    override val selectedImageResource = R.drawable.ic_pin

}
