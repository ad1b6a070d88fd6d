/*
 * Holds shared values for the saved-locations bar: the item spacing in pixels, the fixed preview
 * rows used in the layout editor, and the badge lookup. The badge lookup picks the icon of the
 * highest-ranked severe weather alert for a location.
 */
package co.cyranex.cyranex.views.savedLocationsBarView

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.severeWeatherAlerts.data.LocationDescriptorSevereWeatherAlerts
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlertComparator
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.extensions.sortedWithDescending
import co.cyranex.core.common.Coordinate
import co.cyranex.core.extensions.dpToPx

/**
 * 6 dp converted to pixels once, when this file's values are first initialized.
 */
internal val SAVED_LOCATIONS_LIST_ITEM_SPACING = 6.dpToPx()

/**
 * Built once and reused on every editor preview.
 */
internal val MOCKUP_LOCATIONS: List<SavedLocationBarUIModel> = createMockupLocations()

private fun createMockupLocations() = listOf(
    SavedLocationBarUIModel(
        locationDescriptor = LocationDescriptor(locationType = LocationType.PredeterminedDeviceLocation),
        imageResource = R.drawable.ic_location_hollow
    ),
    SavedLocationBarUIModel(
        locationDescriptor = LocationDescriptor(locationType = LocationType.Home),
        displayName = "Home",
        imageResource = R.drawable.location_home
    ),
    SavedLocationBarUIModel(
        locationDescriptor = LocationDescriptor(locationType = LocationType.Work),
        displayName = "Work",
        imageResource = R.drawable.location_work
    ),
    SavedLocationBarUIModel(
        locationDescriptor = LocationDescriptor(
            location = Location.get("Awesomeville", Coordinate.DEFAULT, countryCode = "", placeId = ""),
            locationType = LocationType.General
        ),
        displayName = "Awesomeville",
        badgeImageResource = R.drawable.ic_severe_warning
    )
)

/**
 * Sorts the alerts in descending order with SevereWeatherAlertComparator and takes the first one's
 * severity badge. An empty alert list gives 0, the same value the mapping uses for "no image".
 */
internal fun LocationDescriptorSevereWeatherAlerts.resolveBadgeImageResource() =
    alerts
        .sortedWithDescending(SevereWeatherAlertComparator)
        .firstOrNull()
        ?.severity
        ?.badgeImageResource
        ?: 0
