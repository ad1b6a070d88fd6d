/*
 * Represents the user's current position as a searchable, removable point asset whose coordinates
 * are not known ahead of time. It carries a constant id and display name. Every read of location
 * throws NoCoordinateException, so callers must recognise the asset or catch the exception before
 * using a position.
 */
package co.cyranex.hypmap.assets.concretes

import android.graphics.PointF
import co.cyranex.core.common.HYPLocation
import co.cyranex.core.common.MapAssetType
import co.cyranex.core.common.exceptions.NoCoordinateException
import co.cyranex.hypmap.R
import co.cyranex.hypmap.assets.interfaces.IRemovableMapAsset
import co.cyranex.hypmap.assets.interfaces.ISearchableMapAsset
import co.cyranex.hypmap.assets.interfaces.ISettingWeatherDataMapAsset

class PredeterminedCurrentLocationMapAsset(
    override val positionAnchorRelativeToDisplayIcon: PointF = PointF(0.5f, 1f),
    override val zIndex: Float = 0.0f
) : ISearchableMapAsset, IRemovableMapAsset,ISettingWeatherDataMapAsset {

    /**
     * Every instance gets this same id, so two instances cannot be told apart by id.
     */
    override val id = DEFAULT_ASSET_ID
    override val type = MapAssetType.Point
    override val indexedString = DISPLAY_NAME
    override val searchDisplayName = DISPLAY_NAME

    // The current location is not known in advance, so there is nothing to return
    override val location: HYPLocation
        get() = throw NoCoordinateException()

    override val searchImageResource: Int
        get() = R.drawable.ic_current_location_circle
    override val selectedImageResource: Int
        get() = R.drawable.ic_pin

    companion object {
        const val DEFAULT_ASSET_ID = "predeterminedCurrentLocation"
        const val DISPLAY_NAME = "Current Location"
    }
}
