package co.cyranex.cyranex.services.analytics

/**
 * Catalog of analytics events, nested as Area.Events for named events and Area.Screens for classes
 * built with Trackable() and no name. Every entry is a class, not an object, so each send makes a
 * new instance (for example `Tracked.Tabbar.Events.MapClicked()`), and the extension functions
 * below act on that one instance.
 */
object Tracked {
    object Tabbar {
        object Events {
            class AlertsClicked : Trackable("Alerts_Clicked")
            class StoriesClicked : Trackable("Stories_Clicked")
            class MapClicked : Trackable("Map_Clicked")
            class ForecastClicked : Trackable("Forecast_Clicked")
        }

        object Screens
    }

    object Settings {
        object Events {
            class UnitsSelected : Trackable("Settings_Units_Selected")
            class ThemeSelected : Trackable("Settings_Theme_Selected")
            class LanguageSelected : Trackable("Settings_Language_Selected")
            class ClockSelected : Trackable("Settings_Clock_Selected")
        }

        object Screens {
            class Units : Trackable()
            class Theme : Trackable()
            class Language : Trackable()
            class Clock : Trackable()
        }
    }

    object WeatherX {
        object Events {
            class WeatherNewsCarouselScroll : Trackable("WeatherX_Weather_News_Carousel_Scroll")
            class CreatorProfilePageOpened : Trackable("WeatherX_Creator_Profile_Page_Opened")
            class FollowClicked : Trackable("WeatherX_Follow_Clicked")
            class UnfollowClicked : Trackable("WeatherX_Unfollow_Clicked")
            class ReportPageOpened : Trackable("WeatherX_Report_Page_Opened")
            /**
             * The event string ends in "_Scroll", not "_Scrolling". Match on the string, not the
             * class name.
             */
            class ReportPageScrolling : Trackable("WeatherX_Report_Page_Scroll")
            class ReportShared : Trackable("WeatherX_Report_Shared")
            /**
             * The string uses the plural "More_Reports" while the class is MoreReportClicked.
             */
            class MoreReportClicked : Trackable("WeatherX_More_Reports_Clicked")
            class CardDisplay : Trackable("WeatherX_Card_Display")
            class AppWebConnected : Trackable("WeatherX_App_Web_Connected")
        }
    }

    object Storms {
        object Events {
            class StormSwitchClicked : Trackable("Storms_Switch_Clicked")
            class StormSWACardClick : Trackable("Storms_SWA_Card_Click")
            class StormShared : Trackable("Storms_Shared")
        }

        object Screens {
            class StormsTab : Trackable()
            class StormDetail : Trackable()
        }
    }

    object System {
        object Events {
            class LocationAllow : Trackable("System_Location_Allow")
            class LocationDeny : Trackable("System_Location_Deny")
        }

        object Screens
    }

    object Widget {
        object Events {
            class Added : Trackable("Widget_Added")
            class DataUpdated : Trackable("Widget_Data_Updated")
            class Enabled : Trackable("Widget_Enabled")
            class Disabled : Trackable("Widget_Disabled")
            class MainClicked : Trackable("Widget_Main_Clicked")
        }
    }

    /**
     * These Forecast events sit directly under Tracked, not under a Forecast.Events object.
     * Reference them as Tracked.ForecastScrolled and so on.
     */
    class ForecastBottomSheet : Trackable("Forecast_Bottom_Sheet")
    class ForecastScrolled : Trackable("Forecast_Scrolled")
    class ForecastDailyCardClicked : Trackable("Forecast_Daily_Card_Clicked")
    class ForecastHourlyCardClicked : Trackable("Forecast_Hourly_Card_Clicked")
    class ForecastMapClicked : Trackable("Forecast_Map_Clicked")
    class ForecastAlertClicked : Trackable("Forecast_Alert_Clicked")

    class NotificationsAllow : Trackable("Notifications_Allow")
    class NotificationsDeny : Trackable("Notifications_Deny")

    /**
     * The nested classes extend Trackable directly, not NotificationCenter. This sealed class
     * groups names only, so a `when` over NotificationCenter has no subclasses to match. The same
     * holds for StoriesScreen and its sealed groups.
     */
    sealed class NotificationCenter : Trackable() {
        /**
         * The class is Show, but the event string is "Notification_Center_Clicked". Renaming the
         * class does not change the sent name; only the string does.
         */
        class Show : Trackable("Notification_Center_Clicked")
        class Step : Trackable("Notification_Center_Step")
        class Finished : Trackable("Notification_Center_Finished")
    }
    
    sealed class StoriesScreen: Trackable() {
        class Opened: Trackable("Stories_Screen_Open")
        sealed class Settings : Trackable() {
            class Open : Trackable("Stories_Screen_Settings_Open")
            class Modified : Trackable("Stories_Screen_Settings_Modified")
        }
        sealed class Stories : Trackable() {
            class Open : Trackable("Stories_Screen_Stories_Open")
            class Watched : Trackable("Stories_Screen_Stories_Watched")
        }
        sealed class Bookmark : Trackable() {
            /**
             * Bookmark, Pulse and Natural each declare List, In and Out. Refer to them qualified,
             * such as StoriesScreen.Pulse.List. Importing one by its short name would shadow
             * kotlin.collections.List in that file.
             */
            class List : Trackable("Stories_Screen_Bookmark_List")
            class In : Trackable("Stories_Screen_Bookmark_In")
            class Out : Trackable("Stories_Screen_Bookmark_Out")
        }
        sealed class Pulse : Trackable() {
            class List : Trackable("Stories_Screen_Pulse_List")
            class In : Trackable("Stories_Screen_Pulse_In")
            class Out : Trackable("Stories_Screen_Pulse_Out")
        }
        sealed class Natural : Trackable() {
            class List : Trackable("Stories_Screen_Natural_List")
            class In : Trackable("Stories_Screen_Natural_In")
            class Out : Trackable("Stories_Screen_Natural_Out")
        }
        class CardTapped: Trackable("Stories_Screen_Card_Tapped")
    }

    /**
     * These are member extensions declared inside the object. They resolve only where Tracked is
     * the implicit receiver, such as inside Tracked or within `with(Tracked) { ... }`. Each one
     * returns its receiver through `apply`, so calls chain on one instance, for example
     * `LocationClicked().locationType("x").targetLocationLat(1.5).targetLocationLon(2.5)`.
     */
    fun Search.Events.LocationClicked.locationType(locationType: String?): Search.Events.LocationClicked =
        apply { adding("LocationType", locationType) }

    /**
     * A nullable parameter is handed to adding as is, null included. Callers need not filter null
     * before calling.
     */
    fun Search.Events.LocationClicked.targetLocationLat(targetLocationLat: Double?): Search.Events.LocationClicked =
        apply { adding("TargetLocationLat", targetLocationLat) }

    fun Search.Events.LocationClicked.targetLocationLon(targetLocationLon: Double?): Search.Events.LocationClicked =
        apply { adding("TargetLocationLon", targetLocationLon) }

    fun Settings.Events.LanguageSelected.changedFromLanguage(changedFromLanguage: String?): Settings.Events.LanguageSelected =
        apply { adding("ChangedFromLanguage", changedFromLanguage) }

    fun Settings.Events.LanguageSelected.changedToLanguage(changedToLanguage: String?): Settings.Events.LanguageSelected =
        apply { adding("ChangedToLanguage", changedToLanguage) }

    /**
     * Unlike the language and unit setters, the clock and theme setters take non-null Strings. A
     * null value fails at compile time here rather than reaching adding.
     */
    fun Settings.Events.ClockSelected.changedFromTimeFormat(changedFromTimeFormat: String): Settings.Events.ClockSelected =
        apply { adding("ChangedFromTimeFormat", changedFromTimeFormat) }

    fun Settings.Events.ClockSelected.changedToTimeFormat(changedToTimeFormat: String): Settings.Events.ClockSelected =
        apply { adding("ChangedToTimeFormat", changedToTimeFormat) }

    fun Settings.Events.ThemeSelected.changedFromAppTheme(changedFromAppTheme: String): Settings.Events.ThemeSelected =
        apply { adding("ChangedFromAppTheme", changedFromAppTheme) }

    fun Settings.Events.ThemeSelected.changedToAppTheme(changedToAppTheme: String): Settings.Events.ThemeSelected =
        apply { adding("ChangedToAppTheme", changedToAppTheme) }

    fun Settings.Events.UnitsSelected.changedFromUnitSystem(changedFromUnitSystem: String?): Settings.Events.UnitsSelected =
        apply { adding("ChangedFromUnitSystem", changedFromUnitSystem) }

    fun Settings.Events.UnitsSelected.changedToUnitSystem(changedToUnitSystem: String?): Settings.Events.UnitsSelected =
        apply { adding("ChangedToUnitSystem", changedToUnitSystem) }

    /**
     * Four overloads share the key "FromTab". The receiver type picks the overload, so a new tab
     * event needs its own function.
     */
    fun Tabbar.Events.AlertsClicked.fromTab(fromTab: String): Tabbar.Events.AlertsClicked =
        apply { adding("FromTab", fromTab) }

    fun Tabbar.Events.ForecastClicked.fromTab(fromTab: String): Tabbar.Events.ForecastClicked =
        apply { adding("FromTab", fromTab) }

    fun Tabbar.Events.MapClicked.fromTab(fromTab: String): Tabbar.Events.MapClicked =
        apply { adding("FromTab", fromTab) }

    fun Tabbar.Events.StoriesClicked.fromTab(fromTab: String): Tabbar.Events.StoriesClicked =
        apply { adding("FromTab", fromTab) }

    /**
     * StormSwitchClicked takes both "Trigger" and "State". StormShared takes "StormId", "Target"
     * and "ShareStatus", the same keys ReportShared uses.
     */
    fun Storms.Events.StormSwitchClicked.trigger(trigger: String): Storms.Events.StormSwitchClicked =
        apply { adding("Trigger", trigger) }

    fun Storms.Events.StormSWACardClick.stormId(stormId: String): Storms.Events.StormSWACardClick =
        apply { adding("StormId", stormId) }

    fun Storms.Events.StormShared.stormId(stormId: String): Storms.Events.StormShared =
        apply { adding("StormId", stormId) }

    fun Storms.Events.StormSwitchClicked.state(state: String): Storms.Events.StormSwitchClicked =
        apply { adding("State", state) }

    fun Storms.Events.StormShared.target(target: String): Storms.Events.StormShared =
        apply { adding("Target", target) }

    fun Storms.Events.StormShared.shareStatus(shareStatus: String): Storms.Events.StormShared =
        apply { adding("ShareStatus", shareStatus) }

    /**
     * Only LocationAllow has a permission-type setter; LocationDeny has none.
     */
    fun System.Events.LocationAllow.locationPermissionType(locationPermissionType: String?): System.Events.LocationAllow =
        apply { adding("LocationPermissionType", locationPermissionType) }

    /**
     * ScrollDepth and CarouselSize are separate Int keys set on the same instance, for example
     * scrollDepth(3) and carouselSize(10).
     */
    fun WeatherX.Events.WeatherNewsCarouselScroll.scrollDepth(scrollDepth: Int): WeatherX.Events.WeatherNewsCarouselScroll =
        apply { adding("ScrollDepth", scrollDepth) }

    fun WeatherX.Events.WeatherNewsCarouselScroll.carouselSize(carouselSize: Int): WeatherX.Events.WeatherNewsCarouselScroll =
        apply { adding("CarouselSize", carouselSize) }

    fun WeatherX.Events.ReportPageOpened.reportID(reportID: String): WeatherX.Events.ReportPageOpened =
        apply { adding("ReportID", reportID) }

    fun WeatherX.Events.CreatorProfilePageOpened.creatorID(creatorID: String): WeatherX.Events.CreatorProfilePageOpened =
        apply { adding("CreatorID", creatorID) }

    fun WeatherX.Events.FollowClicked.creatorID(creatorID: String): WeatherX.Events.FollowClicked =
        apply { adding("CreatorID", creatorID) }

    fun WeatherX.Events.UnfollowClicked.creatorID(creatorID: String): WeatherX.Events.UnfollowClicked =
        apply { adding("CreatorID", creatorID) }

    fun WeatherX.Events.MoreReportClicked.reportID(reportID: String): WeatherX.Events.MoreReportClicked =
        apply { adding("ReportID", reportID) }

    fun WeatherX.Events.FollowClicked.source(source: String?): WeatherX.Events.FollowClicked =
        apply { adding("Source", source) }

    fun WeatherX.Events.UnfollowClicked.source(source: String?): WeatherX.Events.UnfollowClicked =
        apply { adding("Source", source) }

    fun WeatherX.Events.CreatorProfilePageOpened.source(source: String?): WeatherX.Events.CreatorProfilePageOpened =
        apply { adding("Source", source) }

    fun WeatherX.Events.ReportPageOpened.source(source: String?): WeatherX.Events.ReportPageOpened =
        apply { adding("Source", source) }

    fun WeatherX.Events.ReportPageOpened.isFollowed(isFollowed: Boolean): WeatherX.Events.ReportPageOpened =
        apply { adding("IsFollowed", isFollowed) }

    fun WeatherX.Events.ReportPageScrolling.reportID(reportID: String): WeatherX.Events.ReportPageScrolling =
        apply { adding("ReportID", reportID) }

    /**
     * SessionTime and ReadingPercentage are sent as Int, so fractional values must be converted
     * before calling.
     */
    fun WeatherX.Events.ReportPageScrolling.sessionTime(sessionTime: Int): WeatherX.Events.ReportPageScrolling =
        apply { adding("SessionTime", sessionTime) }

    fun WeatherX.Events.ReportPageScrolling.readingPercentage(readingPercentage: Int): WeatherX.Events.ReportPageScrolling =
        apply { adding("ReadingPercentage", readingPercentage) }

    fun WeatherX.Events.ReportShared.target(target: String): WeatherX.Events.ReportShared =
        apply { adding("Target", target) }

    fun WeatherX.Events.ReportShared.reportID(reportID: String): WeatherX.Events.ReportShared =
        apply { adding("ReportID", reportID) }

    fun WeatherX.Events.CardDisplay.reportID(reportID: String): WeatherX.Events.CardDisplay =
        apply { adding("ReportID", reportID) }

    fun WeatherX.Events.CardDisplay.locationType(locationType: String?): WeatherX.Events.CardDisplay =
        apply { adding("LocationType", locationType) }

    fun WeatherX.Events.ReportShared.shareStatus(shareStatus: String): WeatherX.Events.ReportShared =
        apply { adding("ShareStatus", shareStatus) }

    fun WeatherX.Events.AppWebConnected.userID(userID: String): WeatherX.Events.AppWebConnected =
        apply { adding("UserID", userID) }

    fun WeatherX.Events.AppWebConnected.webUserID(webUserID: String): WeatherX.Events.AppWebConnected =
        apply { adding("WebUserID", webUserID) }

    fun Widget.Events.Added.widgetType(widgetType: String?): Widget.Events.Added =
        apply { adding("WidgetType", widgetType) }

    fun Widget.Events.Added.widgetSize(widgetSize: String?): Widget.Events.Added =
        apply { adding("WidgetSize", widgetSize) }

    fun Widget.Events.Disabled.widgetType(widgetType: String?): Widget.Events.Disabled =
        apply { adding("WidgetType", widgetType) }

    /**
     * The whole Array<String> is passed to adding under one key, not one entry per element.
     */
    fun Widget.Events.DataUpdated.widgetConfiguration(widgetConfiguration: Array<String>): Widget.Events.DataUpdated =
        apply { adding("WidgetConfiguration", widgetConfiguration) }

    fun Widget.Events.Disabled.widgetSize(widgetSize: String?): Widget.Events.Disabled =
        apply { adding("WidgetSize", widgetSize) }

    fun Widget.Events.Enabled.widgetType(widgetType: String?): Widget.Events.Enabled =
        apply { adding("WidgetType", widgetType) }

    fun Widget.Events.Enabled.widgetSize(widgetSize: String?): Widget.Events.Enabled =
        apply { adding("WidgetSize", widgetSize) }

    fun Widget.Events.MainClicked.widgetKind(widgetKind: String): Widget.Events.MainClicked =
        apply { adding("WidgetKind", widgetKind) }

    fun Widget.Events.MainClicked.locationType(locationType: String?): Widget.Events.MainClicked =
        apply { adding("LocationType", locationType) }

    /**
     * The "TargetLocationLat" and "TargetLocationLon" keys match the ones used by the search
     * LocationClicked setters. The two events can be compared on the same fields.
     */
    fun Widget.Events.DataUpdated.targetLocationLat(targetLocationLat: Double?): Widget.Events.DataUpdated =
            apply { adding("TargetLocationLat", targetLocationLat) }

    fun Widget.Events.DataUpdated.targetLocationLon(targetLocationLon: Double?): Widget.Events.DataUpdated =
            apply { adding("TargetLocationLon", targetLocationLon) }

    fun Widget.Events.DataUpdated.widgetType(widgetType: String?): Widget.Events.DataUpdated =
            apply { adding("WidgetType", widgetType) }

    fun Widget.Events.DataUpdated.widgetSize(widgetSize: String?): Widget.Events.DataUpdated =
            apply { adding("WidgetSize", widgetSize) }

    fun Widget.Events.DataUpdated.widgetUpdateTrigger(widgetUpdateTrigger: String?): Widget.Events.DataUpdated =
            apply { adding("WidgetUpdateTrigger", widgetUpdateTrigger) }
}
