/*
 * Describes a day-details button that tracks or untracks a location on a date, as Android resource
 * ids plus the date, location and button type. Three companion factories give the only shown
 * presets: track, untrack and hidden. The view resolves the ids into text, icon and colours.
 */
package co.cyranex.cyranex.features.dailyDetails.ui

import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.common.Coordinate
import co.cyranex.core.date.SystemDate
import java.util.Date

/**
 * Every Int field is a resource id, not a resolved string or colour.
 */
class TrackButtonUIModel(
    val text: Int,
    val iconResource: Int,
    val backgroundColorResource: Int,
    val foregroundColorResource: Int,
    val date: Date,
    val location: Location,
    val type: TrackButtonType
) {

    enum class TrackButtonType {
        Track, Untrack, Hidden
    }

    /**
     * Both getters read from location on each access instead of storing copies.
     */
    val coordinate: Coordinate get() = location.coordinate
    val locationName get() = location.name

    companion object {
        fun trackUIModel(date: Date, location: Location) = TrackButtonUIModel(
            text = R.string.dailydetails_track,
            iconResource = R.drawable.ic_alert_plus,
            backgroundColorResource = R.color.colorBackgroundPrimary,
            foregroundColorResource = R.color.colorOnPrimaryBackground,
                date = date,
                location = location,
            type = TrackButtonType.Track
        )
        fun untrackUIModel(date: Date, location: Location) = TrackButtonUIModel(
            text = R.string.dailydetails_untrack,
            iconResource = R.drawable.ic_alert_v,
            backgroundColorResource = R.color.colorSurfaceSecondary,
            foregroundColorResource = R.color.colorTextAccent,
            date = date,
            location = location,
            type = TrackButtonType.Untrack
        )
        /**
         * Text and icon are 0, which is never a valid resource id, so they must not be resolved
         * when type is Hidden. Date and location are set only to give non-null values.
         */
        fun hiddenUIModel() = TrackButtonUIModel(
            text = 0,
            iconResource = 0,
            backgroundColorResource = R.color.transparent,
            foregroundColorResource = R.color.transparent,
            date = SystemDate.now(),
            location = Location.predeterminedDeviceLocation,
            type = TrackButtonType.Hidden
        )
    }
}
