/*
 * Describes a named polyline on the map as an immutable value that can be found through search and
 * used for weather data. Its name serves as both its search text and its display name. Its
 * location is a single point taken from the middle of the coordinate list and labelled with that
 * name.
 */
package co.cyranex.hypmap.assets.concretes

import android.graphics.PointF
import androidx.annotation.ColorInt
import co.cyranex.core.common.CoordinateList
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.core.extensions.dpToPx
import co.cyranex.hypmap.R
import co.cyranex.hypmap.assets.getMiddlePoint
import co.cyranex.hypmap.assets.interfaces.ISearchableMapAsset
import co.cyranex.hypmap.assets.interfaces.ISettingWeatherDataMapAsset

data class PolylineMapAsset(
    override val id: String,
    val name: String,
    val coordinateList: CoordinateList,
    @ColorInt val strokeColor: Int,
    override val zIndex: Float,
    val strokeWidth: Float = 1.dpToPx().toFloat(),
    override val positionAnchorRelativeToDisplayIcon: PointF = PointF(0.5f, 1f)
) : ISearchableMapAsset, ISettingWeatherDataMapAsset {

    override val indexedString = name
    override val searchDisplayName = name
    /**
     * Evaluated once while the asset is built, so any failure in getMiddlePoint surfaces at
     * construction rather than on a later read.
     */
    override val location = HYPLocation(coordinateList.getMiddlePoint(), name)
    override val type = MapAssetType.Polyline

    override val searchImageResource: Int
        get() = R.drawable.ic_polygon_search
    override val selectedImageResource: Int
        get() = R.drawable.ic_pin
}
