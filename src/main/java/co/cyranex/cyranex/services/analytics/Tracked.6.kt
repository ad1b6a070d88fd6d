package co.cyranex.cyranex.services.analytics

/**
 * The extension functions below are members of this class. They resolve only where a Tracked
 * instance is the dispatch receiver, for example inside with(tracked) { ... }, and are not visible
 * outside such a scope.
 */
class Tracked {
    //region Retention
    object Retention {
        object Events {
            class SessionCounter : Trackable("Session_Counter")
        }

        object Screens
    }
    //endregion Retention

    //region POB
    fun POB.Events.StepActivitiesSkipClicked.obStepIndex(obStepIndex: Int) = apply {
        // The key string is repeated in every step event and screen below. Renaming it here alone
        // would split one property across two keys.
        adding("OBStepIndex", obStepIndex)
    }

    /**
     * The array is nullable and goes to adding as is. How a null or empty array is recorded is
     * decided there, not in this setter.
     */
    fun POB.Events.StepAlertsCTAClicked.pobInterests(pobInterests: Array<String>?) = apply {
        adding("POBInterests", pobInterests)
    }

    fun POB.Events.StepAlertsCTAClicked.pobHealth(pobHealth: Array<String>?) = apply {
        adding("POBHealth", pobHealth)
    }

    fun POB.Events.StepAlertsCTAClicked.pobLocations(pobLocations: Array<String>?) = apply {
        adding("POBLocations", pobLocations)
    }

    fun POB.Events.StepAlertsCTAClicked.pobAlerts(pobAlerts: Array<String>?) = apply {
        adding("POBAlerts", pobAlerts)
    }

    fun POB.Events.StepAlertsCTAClicked.pobActivities(pobActivities: Array<String>?) = apply {
        adding("POBActivities", pobActivities)
    }

    /**
     * Screens and the CTA and skip events of each step all use the same "OBStepIndex" key.
     */
    fun POB.Events.StepAlertsCTAClicked.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }
    /**
     * Screen types get only the step index, not the five selection arrays that the click events of
     * each step carry.
     */
    fun POB.Screens.StepAlerts.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }

    fun POB.Events.StepAlertsSkipClicked.pobInterests(pobInterests: Array<String>?) = apply {
        adding("POBInterests", pobInterests)
    }

    fun POB.Events.StepAlertsSkipClicked.pobHealth(pobHealth: Array<String>?) = apply {
        adding("POBHealth", pobHealth)
    }

    fun POB.Events.StepAlertsSkipClicked.pobLocations(pobLocations: Array<String>?) = apply {
        adding("POBLocations", pobLocations)
    }

    fun POB.Events.StepAlertsSkipClicked.pobAlerts(pobAlerts: Array<String>?) = apply {
        adding("POBAlerts", pobAlerts)
    }

    fun POB.Events.StepAlertsSkipClicked.pobActivities(pobActivities: Array<String>?) = apply {
        adding("POBActivities", pobActivities)
    }

    fun POB.Events.StepAlertsSkipClicked.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }

    fun POB.Events.StepHealthCTAClicked.pobInterests(pobInterests: Array<String>?) = apply {
        adding("POBInterests", pobInterests)
    }

    fun POB.Events.StepHealthCTAClicked.pobHealth(pobHealth: Array<String>?) = apply {
        adding("POBHealth", pobHealth)
    }

    fun POB.Events.StepHealthCTAClicked.pobLocations(pobLocations: Array<String>?) = apply {
        adding("POBLocations", pobLocations)
    }

    fun POB.Events.StepHealthCTAClicked.pobAlerts(pobAlerts: Array<String>?) = apply {
        adding("POBAlerts", pobAlerts)
    }

    fun POB.Events.StepHealthCTAClicked.pobActivities(pobActivities: Array<String>?) = apply {
        adding("POBActivities", pobActivities)
    }

    fun POB.Events.StepHealthCTAClicked.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }
    fun POB.Screens.StepHealth.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }

    fun POB.Events.StepHealthSkipClicked.pobInterests(pobInterests: Array<String>?) = apply {
        adding("POBInterests", pobInterests)
    }

    fun POB.Events.StepHealthSkipClicked.pobHealth(pobHealth: Array<String>?) = apply {
        adding("POBHealth", pobHealth)
    }

    fun POB.Events.StepHealthSkipClicked.pobLocations(pobLocations: Array<String>?) = apply {
        adding("POBLocations", pobLocations)
    }

    fun POB.Events.StepHealthSkipClicked.pobAlerts(pobAlerts: Array<String>?) = apply {
        adding("POBAlerts", pobAlerts)
    }

    fun POB.Events.StepHealthSkipClicked.pobActivities(pobActivities: Array<String>?) = apply {
        adding("POBActivities", pobActivities)
    }

    fun POB.Events.StepHealthSkipClicked.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }

    fun POB.Events.StepInterestsCTAClicked.pobInterests(pobInterests: Array<String>?) = apply {
        adding("POBInterests", pobInterests)
    }

    fun POB.Events.StepInterestsCTAClicked.pobHealth(pobHealth: Array<String>?) = apply {
        adding("POBHealth", pobHealth)
    }

    fun POB.Events.StepInterestsCTAClicked.pobLocations(pobLocations: Array<String>?) = apply {
        adding("POBLocations", pobLocations)
    }

    fun POB.Events.StepInterestsCTAClicked.pobAlerts(pobAlerts: Array<String>?) = apply {
        adding("POBAlerts", pobAlerts)
    }

    fun POB.Events.StepInterestsCTAClicked.pobActivities(pobActivities: Array<String>?) = apply {
        adding("POBActivities", pobActivities)
    }

    fun POB.Events.StepInterestsCTAClicked.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }
    fun POB.Screens.StepInterests.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }

    fun POB.Events.StepInterestsSkipClicked.pobInterests(pobInterests: Array<String>?) = apply {
        adding("POBInterests", pobInterests)
    }

    fun POB.Events.StepInterestsSkipClicked.pobHealth(pobHealth: Array<String>?) = apply {
        adding("POBHealth", pobHealth)
    }

    fun POB.Events.StepInterestsSkipClicked.pobLocations(pobLocations: Array<String>?) = apply {
        adding("POBLocations", pobLocations)
    }

    fun POB.Events.StepInterestsSkipClicked.pobAlerts(pobAlerts: Array<String>?) = apply {
        adding("POBAlerts", pobAlerts)
    }

    fun POB.Events.StepInterestsSkipClicked.pobActivities(pobActivities: Array<String>?) = apply {
        adding("POBActivities", pobActivities)
    }

    fun POB.Events.StepInterestsSkipClicked.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }

    /**
     * Latitude and longitude use separate keys, so each needs its own call. The Double? type lets
     * a missing coordinate be passed without a substitute value.
     */
    fun POB.Events.StepLocationsAddedLocation.targetLocationLat(targetLocationLat: Double?) = apply {
        adding("TargetLocationLat", targetLocationLat)
    }

    fun POB.Events.StepLocationsAddedLocation.targetLocationLon(targetLocationLon: Double?) = apply {
        adding("TargetLocationLon", targetLocationLon)
    }

    fun POB.Events.StepLocationsAddedLocation.locationType(locationType: String?) = apply {
        adding("LocationType", locationType)
    }

    fun POB.Events.StepLocationsCTAClicked.pobInterests(pobInterests: Array<String>?) = apply {
        adding("POBInterests", pobInterests)
    }

    fun POB.Events.StepLocationsCTAClicked.pobHealth(pobHealth: Array<String>?) = apply {
        adding("POBHealth", pobHealth)
    }

    fun POB.Events.StepLocationsCTAClicked.pobLocations(pobLocations: Array<String>?) = apply {
        adding("POBLocations", pobLocations)
    }

    fun POB.Events.StepLocationsCTAClicked.pobAlerts(pobAlerts: Array<String>?) = apply {
        adding("POBAlerts", pobAlerts)
    }

    fun POB.Events.StepLocationsCTAClicked.pobActivities(pobActivities: Array<String>?) = apply {
        adding("POBActivities", pobActivities)
    }

    fun POB.Events.StepLocationsCTAClicked.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }
    fun POB.Screens.StepLocations.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }

    fun POB.Events.StepLocationsSkipClicked.pobInterests(pobInterests: Array<String>?) = apply {
        adding("POBInterests", pobInterests)
    }

    fun POB.Events.StepLocationsSkipClicked.pobHealth(pobHealth: Array<String>?) = apply {
        adding("POBHealth", pobHealth)
    }

    fun POB.Events.StepLocationsSkipClicked.pobLocations(pobLocations: Array<String>?) = apply {
        adding("POBLocations", pobLocations)
    }

    fun POB.Events.StepLocationsSkipClicked.pobAlerts(pobAlerts: Array<String>?) = apply {
        adding("POBAlerts", pobAlerts)
    }

    fun POB.Events.StepLocationsSkipClicked.pobActivities(pobActivities: Array<String>?) = apply {
        adding("POBActivities", pobActivities)
    }

    fun POB.Events.StepLocationsSkipClicked.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }
    //endregion POB

    //region Retention
    fun Retention.Events.SessionCounter.count(count: Int) = apply {
        adding("Count", count)
    }
    //endregion Retention

    //region Search
    fun Search.Events.LocationCurrent.screen(screen: String?) = apply {
        adding("Screen", screen)
    }

    fun Search.Events.LocationSelected.screen(screen: String?) = apply {
        adding("Screen", screen)
    }

    /**
     * Unlike the neighbouring setters, this takes a non-null String, so callers must have a value
     * before calling.
     */
    fun Search.Events.LocationClicked.searchLocationType(searchLocationType: String) = apply {
        adding("SearchLocationType", searchLocationType)
    }

    fun Search.Events.LocationClicked.targetLocationLat(targetLocationLat: Double?) = apply {
        adding("TargetLocationLat", targetLocationLat)
    }
    //endregion Search
}
