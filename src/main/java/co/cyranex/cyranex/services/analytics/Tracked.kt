package co.cyranex.cyranex.services.analytics

/**
 * Catalogue of analytics events and screens, grouped by feature. Each feature has an Events object
 * of Trackable classes and a Screens object of TrackableScreen classes. The property setters
 * further down are extensions declared inside this object, so a call site needs Tracked in scope
 * as a receiver, for example with(Tracked) { ... }.
 */
object Tracked {

    // ***************************************************************************************************
    // Events List
    // ***************************************************************************************************

    object AlertCenter {
        /**
         * Events are classes, not objects, so every report creates a fresh instance. Properties
         * set through the extensions below apply to that instance, not to a shared singleton.
         */
        object Events {
            /**
             * The class passes its name to Trackable only through this string. Renaming the class
             * changes nothing that is sent, but editing the string does. Names follow
             * Feature_Subject_Action.
             */
            class AlertCardClicked : Trackable("AlertCenter_AlertCard_Clicked")
            class TabClicked : Trackable("AlertCenter_Tab_Clicked")
        }

        object Screens {
            /**
             * Screens extend TrackableScreen rather than Trackable, and their names end in
             * _Screen, as Forecast.Screens.Main does.
             */
            class AlertModal : TrackableScreen("AlertCenter_AlertModal_Screen")
        }
    }

    object DailyCard {
        object Events {
            class ChangeWeatherParam : Trackable("DailyCard_Change_Weather_Param")
            class DayClicked : Trackable("DailyCard_Day_Clicked")
            class DayTrack : Trackable("DailyCard_Day_Track")
            class DayUntrack : Trackable("DailyCard_Day_Untrack")
        }

        object Screens
    }

    object Forecast {
        object Events {
            class ScreenScrolled : Trackable("Forecast_Screen_Scrolled")
        }

        object Screens {
            class Main : TrackableScreen("Forecast_Screen")
        }
    }

    // ***************************************************************************************************
    // Properties
    // ***************************************************************************************************

    fun Tracked.Activities.Events.ActivityAdded.activityId(activityId: String):
            Tracked.Activities.Events.ActivityAdded = apply { adding("ActivityId", activityId) }

    /**
     * Each setter calls adding on the receiver and returns that same receiver via apply, so calls
     * chain: ActivityAdded().activityId(id).activityName(name). Nullable arguments go to adding
     * unchanged, and adding decides what a null does.
     */
    fun Tracked.Activities.Events.ActivityAdded.activityName(activityName: String?):
            Tracked.Activities.Events.ActivityAdded = apply { adding("ActivityName", activityName) }

    /**
     * Keys such as "ActivityId", "ActivityName", "DaysAhead" and "Screen" are reused across
     * events. Keep the spelling identical so values from different events line up under one
     * property.
     */
    fun Tracked.Activities.Events.ActivityRemoved.activityId(activityId: String):
            Tracked.Activities.Events.ActivityRemoved = apply { adding("ActivityId", activityId) }

    fun Tracked.Activities.Events.ActivityRemoved.activityName(activityName: String?):
            Tracked.Activities.Events.ActivityRemoved = apply { adding("ActivityName", activityName) }

    /**
     * Each setter is typed to one event class, so a property can only go on the events listed
     * here. Giving an existing key to another event needs a new extension for that class.
     */
    fun Tracked.Activities.Events.DaysBrowsed.daysAhead(daysAhead: Int?):
            Tracked.Activities.Events.DaysBrowsed = apply { adding("DaysAhead", daysAhead) }

    fun Tracked.Activities.Events.DetailsOpened.activityId(activityId: String):
            Tracked.Activities.Events.DetailsOpened = apply { adding("ActivityId", activityId) }

    fun Tracked.Activities.Events.DetailsOpened.activityName(activityName: String?):
            Tracked.Activities.Events.DetailsOpened = apply { adding("ActivityName", activityName) }

    fun Tracked.Activities.Events.DetailsOpened.activitySource(activitySource: String):
            Tracked.Activities.Events.DetailsOpened = apply { adding("ActivitySource", activitySource) }

    fun Tracked.Activities.Events.SelectedFromLibrary.activityId(activityId: String):
            Tracked.Activities.Events.SelectedFromLibrary = apply { adding("ActivityId", activityId) }

    fun Tracked.Activities.Events.SelectedFromLibrary.activityName(activityName: String?):
            Tracked.Activities.Events.SelectedFromLibrary = apply { adding("ActivityName", activityName) }

    fun Tracked.Activities.Events.Shared.activityId(activityId: String):
            Tracked.Activities.Events.Shared = apply { adding("ActivityId", activityId) }

    fun Tracked.Activities.Events.Shared.activityShareSource(activityShareSource: String):
            Tracked.Activities.Events.Shared = apply { adding("ActivityShareSource", activityShareSource) }

    fun Tracked.Activities.Events.Shared.activityShareType(activityShareType: String):
            Tracked.Activities.Events.Shared = apply { adding("ActivityShareType", activityShareType) }

    fun Tracked.Activities.Events.SharedWithApp.appName(appName: String):
            Tracked.Activities.Events.SharedWithApp = apply { adding("AppName", appName) }

    fun Tracked.ActivitiesCard.Events.AddToActivitiesClicked.activityName(activityName: String?):
            Tracked.ActivitiesCard.Events.AddToActivitiesClicked = apply { adding("ActivityName", activityName) }

    fun Tracked.ActivitiesCard.Events.AddToActivitiesClicked.screenId(screenId: String?):
            Tracked.ActivitiesCard.Events.AddToActivitiesClicked = apply { adding("ScreenId", screenId) }

    fun Tracked.ActivitiesCard.Events.BrowseClicked.screenId(screenId: String?):
            Tracked.ActivitiesCard.Events.BrowseClicked = apply { adding("ScreenId", screenId) }

    fun Tracked.ActivitiesCard.Events.ItemClicked.activityName(activityName: String?):
            Tracked.ActivitiesCard.Events.ItemClicked = apply { adding("ActivityName", activityName) }

    fun Tracked.ActivitiesCard.Events.ItemClicked.activityState(activityState: String):
            Tracked.ActivitiesCard.Events.ItemClicked = apply { adding("ActivityState", activityState) }

    fun Tracked.ActivitiesCard.Events.ItemClicked.screenId(screenId: String?):
            Tracked.ActivitiesCard.Events.ItemClicked = apply { adding("ScreenId", screenId) }

    fun Tracked.ActivitiesCard.Events.SaveLocationClicked.screenId(screenId: String?):
            Tracked.ActivitiesCard.Events.SaveLocationClicked = apply { adding("ScreenId", screenId) }

    fun Tracked.AlertCenter.Events.AlertCardClicked.alertType(alertType: String?):
            Tracked.AlertCenter.Events.AlertCardClicked = apply { adding("AlertType", alertType) }

    fun Tracked.AlertCenter.Events.AlertCardClicked.daysAhead(daysAhead: Int?):
            Tracked.AlertCenter.Events.AlertCardClicked = apply { adding("DaysAhead", daysAhead) }

    /**
     * This screen takes the same AlertType and DaysAhead keys as
     * AlertCenter.Events.AlertCardClicked, so the card click and the modal it opens can be
     * matched.
     */
    fun Tracked.AlertCenter.Screens.AlertModal.alertType(alertType: String?):
            Tracked.AlertCenter.Screens.AlertModal = apply { adding("AlertType", alertType) }

    fun Tracked.AlertCenter.Screens.AlertModal.daysAhead(daysAhead: Int?):
            Tracked.AlertCenter.Screens.AlertModal = apply { adding("DaysAhead", daysAhead) }

    fun Tracked.AlertCenter.Events.TabClicked.tabName(tabName: String):
            Tracked.AlertCenter.Events.TabClicked = apply { adding("TabName", tabName) }

    /**
     * The "From" and "To" setters are separate calls. Setting only one of them sends only that
     * key.
     */
    fun Tracked.Alerts.Events.PrecipEventTypeChanged.changedFromPrecipEventType(changedFromPrecipEventType: String?):
            Tracked.Alerts.Events.PrecipEventTypeChanged = apply { adding("ChangedFromPrecipEventType", changedFromPrecipEventType) }

    fun Tracked.Alerts.Events.PrecipEventTypeChanged.changedToPrecipEventType(changedToPrecipEventType: String?):
            Tracked.Alerts.Events.PrecipEventTypeChanged = apply { adding("ChangedToPrecipEventType", changedToPrecipEventType) }

    fun Tracked.Alerts.Events.PrecipPriorNoticeChanged.changedFromPrecipPriorNotice(changedFromPrecipPriorNotice: Int?):
            Tracked.Alerts.Events.PrecipPriorNoticeChanged = apply { adding("ChangedFromPrecipPriorNotice", changedFromPrecipPriorNotice) }

    fun Tracked.Alerts.Events.PrecipPriorNoticeChanged.changedToPrecipPriorNotice(changedToPrecipPriorNotice: Int?):
            Tracked.Alerts.Events.PrecipPriorNoticeChanged = apply { adding("ChangedToPrecipPriorNotice", changedToPrecipPriorNotice) }

    /**
     * Latitude and longitude go as two separate Double keys rather than one combined value. The
     * same pair, plus LocationType, is repeated for each Calendar event.
     */
    fun Tracked.Calendar.Events.TrackEvent.targetLocationLat(targetLocationLat: Double?):
            Tracked.Calendar.Events.TrackEvent = apply { adding("TargetLocationLat", targetLocationLat) }

    fun Tracked.Calendar.Events.TrackEvent.targetLocationLon(targetLocationLon: Double?):
            Tracked.Calendar.Events.TrackEvent = apply { adding("TargetLocationLon", targetLocationLon) }

    fun Tracked.Calendar.Events.TrackEvent.locationType(locationType: String?):
            Tracked.Calendar.Events.TrackEvent = apply { adding("LocationType", locationType) }

    fun Tracked.Calendar.Events.TrackedEventClicked.targetLocationLat(targetLocationLat: Double?):
            Tracked.Calendar.Events.TrackedEventClicked = apply { adding("TargetLocationLat", targetLocationLat) }

    fun Tracked.Calendar.Events.TrackedEventClicked.targetLocationLon(targetLocationLon: Double?):
            Tracked.Calendar.Events.TrackedEventClicked = apply { adding("TargetLocationLon", targetLocationLon) }

    fun Tracked.Calendar.Events.TrackedEventClicked.locationType(locationType: String?):
            Tracked.Calendar.Events.TrackedEventClicked = apply { adding("LocationType", locationType) }

    fun Tracked.Calendar.Events.UntrackEvent.targetLocationLat(targetLocationLat: Double?):
            Tracked.Calendar.Events.UntrackEvent = apply { adding("TargetLocationLat", targetLocationLat) }

    fun Tracked.Calendar.Events.UntrackEvent.targetLocationLon(targetLocationLon: Double?):
            Tracked.Calendar.Events.UntrackEvent = apply { adding("TargetLocationLon", targetLocationLon) }

    fun Tracked.Calendar.Events.UntrackEvent.locationType(locationType: String?):
            Tracked.Calendar.Events.UntrackEvent = apply { adding("LocationType", locationType) }

    fun Tracked.DailyCard.Events.ChangeWeatherParam.paramType(paramType: String):
            Tracked.DailyCard.Events.ChangeWeatherParam = apply { adding("ParamType", paramType) }

    /**
     * DayClicked, DayTrack and DayUntrack all record DaysAhead under the same key.
     */
    fun Tracked.DailyCard.Events.DayClicked.daysAhead(daysAhead: Int?):
            Tracked.DailyCard.Events.DayClicked = apply { adding("DaysAhead", daysAhead) }

    fun Tracked.DailyCard.Events.DayTrack.daysAhead(daysAhead: Int?):
            Tracked.DailyCard.Events.DayTrack = apply { adding("DaysAhead", daysAhead) }

    fun Tracked.DailyCard.Events.DayUntrack.daysAhead(daysAhead: Int?):
            Tracked.DailyCard.Events.DayUntrack = apply { adding("DaysAhead", daysAhead) }

    fun Tracked.Forecast.Events.ScreenScrolled.scrollType(scrollType: String?):
            Tracked.Forecast.Events.ScreenScrolled = apply { adding("ScrollType", scrollType) }

    fun Tracked.HourlyCard.Events.CTAClicked.screen(screen: String?):
            Tracked.HourlyCard.Events.CTAClicked = apply { adding("Screen", screen) }

    fun Tracked.HourlyCard.Events.DayPartItemClicked.dayTime(dayTime: String):
            Tracked.HourlyCard.Events.DayPartItemClicked = apply { adding("DayTime", dayTime) }

    fun Tracked.HourlyCard.Events.DayPartItemClicked.screen(screen: String?):
            Tracked.HourlyCard.Events.DayPartItemClicked = apply { adding("Screen", screen) }

    /**
     * Unlike most setters here, hour is a non-null Int, so callers must always supply a value.
     */
    fun Tracked.HourlyCard.Events.HourItemClicked.hour(hour: Int):
            Tracked.HourlyCard.Events.HourItemClicked = apply { adding("Hour", hour) }

    fun Tracked.HourlyCard.Events.HourItemClicked.screen(screen: String?):
            Tracked.HourlyCard.Events.HourItemClicked = apply { adding("Screen", screen) }

    fun Tracked.HourlyCard.Events.Scrolled.tabName(tabName: String):
            Tracked.HourlyCard.Events.Scrolled = apply { adding("TabName", tabName) }

    fun Tracked.HourlyCard.Events.Scrolled.screen(screen: String?):
            Tracked.HourlyCard.Events.Scrolled = apply { adding("Screen", screen) }

    fun Tracked.HourlyCard.Events.TabClicked.tabName(tabName: String):
            Tracked.HourlyCard.Events.TabClicked = apply { adding("TabName", tabName) }

    fun Tracked.HourlyCard.Events.TabClicked.screen(screen: String?):
            Tracked.HourlyCard.Events.TabClicked = apply { adding("Screen", screen) }

    /**
     * HourlyScreenType is non-null while DaysAhead is nullable, so a caller without a day offset
     * can pass null for DaysAhead.
     */
    fun Tracked.HourlyDetails.Events.DaysBrowsed.hourlyScreenType(hourlyScreenType: String):
            Tracked.HourlyDetails.Events.DaysBrowsed = apply { adding("HourlyScreenType", hourlyScreenType) }

    fun Tracked.HourlyDetails.Events.DaysBrowsed.daysAhead(daysAhead: Int?):
            Tracked.HourlyDetails.Events.DaysBrowsed = apply { adding("DaysAhead", daysAhead) }
}
