/*
 * Models a named polygon map asset drawn from a coordinate list, with stroke and fill styling, and
 * makes it searchable. Its location is a single point derived from the list, not the whole
 * outline.
 */
package co.cyranex.hypmap.assets.concretes

import android.graphics.PointF
import androidx.annotation.Keep
import androidx.core.graphics.ColorUtils
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.CoordinateList
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.core.extensions.dpToPx
import co.cyranex.hypmap.R
import co.cyranex.hypmap.assets.getMiddlePoint
import co.cyranex.hypmap.assets.interfaces.ISearchableMapAsset
import co.cyranex.hypmap.assets.interfaces.ISettingWeatherDataMapAsset

// Default fill is the stroke color at alpha 64.
private fun getFromStrokeColor(strokeColor: Int): Int = ColorUtils.setAlphaComponent(strokeColor, 64)

@Keep
data class PolygonMapAsset(
    override val id: String,
    val name: String,
    val coordinateList: CoordinateList,
    val strokeColor: Int,
    override val zIndex: Float,
    val fillColor: Int = getFromStrokeColor(strokeColor),
    val strokeWidth: Float = 1.dpToPx().toFloat(),
    override val positionAnchorRelativeToDisplayIcon: PointF =PointF(0.5f, 1.0f)
) : ISearchableMapAsset, ISettingWeatherDataMapAsset {
    override val type = MapAssetType.Polygon
    override val indexedString = name
    override val searchDisplayName = name
    override val searchImageResource = R.drawable.ic_polygon_search
    override val selectedImageResource = R.drawable.ic_pin
    // Built once from coordinateList, and location reuses it, so both change together when copy()
    // gets a new list.
    val middlePoint: Coordinate = coordinateList.getMiddlePoint()

    override val location: HYPLocation = HYPLocation(coordinate = middlePoint, name = name)
}
