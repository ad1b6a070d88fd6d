package co.cyranex.cyranex.services.analytics

// Member extension functions that attach a property to an event and return the same event.
class Tracked {

    /**
     * These are member extensions, so they resolve only where a Tracked instance is an implicit
     * receiver, for example inside with(tracked) { ... }. Importing them is not enough. Each one
     * returns the same event through apply, so several can be chained on one event.
     */
    fun LocationAlerts.Events.DailyOn.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * Latitude and longitude go through separate calls under separate keys. Calling only one of
     * them attaches just that coordinate. The same key strings are repeated across every event
     * type below, so a key changed in one place no longer matches the others.
     */
    fun LocationAlerts.Events.PrecipOff.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun LocationAlerts.Events.PrecipOff.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun LocationAlerts.Events.PrecipOff.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    fun LocationAlerts.Events.PrecipOn.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun LocationAlerts.Events.PrecipOn.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun LocationAlerts.Events.PrecipOn.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    fun LocationAlerts.Events.PrecipStarts.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun LocationAlerts.Events.PrecipStarts.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun LocationAlerts.Events.PrecipStarts.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    fun LocationAlerts.Events.PrecipStops.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun LocationAlerts.Events.PrecipStops.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun LocationAlerts.Events.PrecipStops.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    fun LocationAlerts.Events.SevereOff.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun LocationAlerts.Events.SevereOff.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun LocationAlerts.Events.SevereOff.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    fun LocationAlerts.Events.SevereOn.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun LocationAlerts.Events.SevereOn.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun LocationAlerts.Events.SevereOn.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * The key string passed to adding is the parameter name with its first letter capitalised, for
     * example scrollType becomes "ScrollType". Keep that pairing when adding a function, since the
     * key string is what gets attached, not the Kotlin name.
     */
    fun Locations.Events.LocationBarScrolled.scrollType(scrollType: String?) = apply { adding("ScrollType", scrollType) }

    fun Locations.Events.SaveLocationClicked.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Locations.Events.SaveLocationClicked.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Locations.Events.SaveLocationClicked.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    fun Locations.Events.SavedLocationClick.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Locations.Events.SavedLocationClick.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Locations.Events.SavedLocationClick.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    fun Locations.Events.SavedLocationsClicked.source(source: String?) = apply { adding("Source", source) }

    fun Locations.Events.UnsaveLocationClicked.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Locations.Events.UnsaveLocationClicked.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Locations.Events.UnsaveLocationClicked.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * The from and to layer types are separate calls, so the event holds both only if both are
     * called.
     */
    fun Map.Events.LayerSelected.changedFromLayerType(changedFromLayerType: String?) = apply { adding("ChangedFromLayerType", changedFromLayerType) }
    fun Map.Events.LayerSelected.changedToLayerType(changedToLayerType: String?) = apply { adding("ChangedToLayerType", changedToLayerType) }

    /**
     * Unlike most parameters here, toggle is a non-null Boolean, so a caller cannot pass null.
     * isExpandedTooltip is non-null in the same way.
     */
    fun Map.Events.LayerSevereToggle.toggle(toggle: Boolean) = apply { adding("Toggle", toggle) }

    /**
     * The parameter is a non-null String, unlike the other String parameters in this class, which
     * accept null.
     */
    fun Map.Events.LightningsToggle.mapLightningsToggleType(mapLightningsToggleType: String) = apply { adding("MapLightningsToggleType", mapLightningsToggleType) }

    fun Map.Events.LocationSelected.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.LocationSelected.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Map.Events.LocationSelected.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    fun Map.Events.LocationTooltipClicked.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.LocationTooltipClicked.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    /**
     * This is the same "IsExpandedTooltip" key that LocationTooltipShow uses.
     */
    fun Map.Events.LocationTooltipClicked.isExpandedTooltip(isExpandedTooltip: Boolean) = apply { adding("IsExpandedTooltip", isExpandedTooltip) }
    fun Map.Events.LocationTooltipClicked.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    fun Map.Events.LocationTooltipShow.isExpandedTooltip(isExpandedTooltip: Boolean) = apply { adding("IsExpandedTooltip", isExpandedTooltip) }
    fun Map.Events.LocationTooltipShow.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.LocationTooltipShow.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Map.Events.LocationTooltipShow.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * The SWA events take a Severity value rather than a LocationType, so locationType cannot be
     * chained on them.
     */
    fun Map.Events.SWAIconClicked.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.SWAIconClicked.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Map.Events.SWAIconClicked.severity(severity: String?) = apply { adding("Severity", severity) }

    fun Map.Events.SWAIconShow.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.SWAIconShow.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Map.Events.SWAIconShow.severity(severity: String?) = apply { adding("Severity", severity) }

    fun Map.Events.SWATooltipClicked.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.SWATooltipClicked.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Map.Events.SWATooltipClicked.severity(severity: String?) = apply { adding("Severity", severity) }

    fun Map.Events.TimelinePauseClicked.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.TimelinePauseClicked.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Map.Events.TimelinePauseClicked.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    fun Map.Events.TimelinePlayClicked.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.TimelinePlayClicked.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Map.Events.TimelinePlayClicked.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * Through Tracked, this event accepts only the two coordinates.
     */
    fun Map.Events.TimelinePlayFailed.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.TimelinePlayFailed.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
}
