package co.cyranex.cyranex.services.analytics

/**
 * Analytics screens and events, grouped by feature. A member declared with object is a single
 * instance shared by every use. A member declared with class gives a new instance each time it is
 * constructed, so anything added to one event stays off the next. The string passed to each
 * constructor does not follow from the Kotlin name (ChangeLocationChanged passes
 * "Locations_Location_Changed"). Renaming a type leaves its string unchanged, and the other way
 * round.
 */
class Tracked {

    object Errors {
        object Screens {
            class GeneralError : TrackableScreen("Error_Screen")
        }

        object Events {
            class TryAgainClicked : Trackable("Try_Again_Clicked")
        }
    }

    object Main {
        object Screens {
            /**
             * The Main screens and events are objects, so any state added to one of them is seen
             * by every later use of it.
             */
            object HomeScreen : TrackableScreen("Home_Screen")
            object OnboardingScreen : TrackableScreen("Onboarding_Screen")
        }

        object Events {
            object Share : Trackable("Share")

            object LearnForecastClicked : Trackable("Learn_Forecast_Clicked")
            object LearnForecastOpened : Trackable("Learn_Forecast_Opened")
            object LearnForecastClosed : Trackable("Learn_Forecast_Closed")

            object AddLocationChanged : Trackable("Add_Location_Changed")
            object AddLocationClicked : Trackable("Add_Location_Clicked")
            object AddLocationOpened : Trackable("Add_Location_Opened")

            /**
             * Here the string uses the "Locations_" prefix, not "Change_Location".
             */
            object ChangeLocationChanged : Trackable("Locations_Location_Changed")
            object ChangeLocationOpened : Trackable("Locations_Location_Opened")

            object SwitchToGlobe : Trackable("Switch_To_Globe")

            object GlobeLocateMeClicked : Trackable("Globe_Locate_Me_Clicked")
            object GlobeLocateMeOpened : Trackable("Globe_Locate_Me_Opened")

            object GlobeFavoritesLoaded : Trackable("Globe_Favorites_Loaded")
            object GlobeFavoriteClicked : Trackable("Globe_Favorite_Clicked")

            object AddFromALocationClicked : Trackable("Add_From_A_Location_Clicked")
            object AddFromALocationOpened : Trackable("Add_From_A_Location_Opened")
            object AddFromALocationClosed : Trackable("Add_From_A_Location_Closed")
            object AddFromALocationScrolled : Trackable("Add_From_A_Location_Scrolled")
            object AddFromALocationSearched : Trackable("Add_From_A_Location_Searched")

            object DrawerOpened : Trackable("Drawer_Opened")

            object MainWeatherCardShared : Trackable("Main_Weather_Card_Shared")

            object TogglePopUp : Trackable("Toggle_Pop_Up")

            object BrowseMode : Trackable("Browse_Mode")

            object RadarExited : Trackable("Radar_Exited")
            object RadarEntered : Trackable("Radar_Entered")

            object DrawerBannerClicked : Trackable("Drawer_Banner_Clicked")
            object DrawerOpenedFirstTime : Trackable("Drawer_Opened_First_Time")

            /**
             * These strings drop the "Home" that the Kotlin names carry.
             */
            object HomeOnboardingBackButtonPressed : Trackable("Onboarding_Back_Button_Pressed")
            object HomeOnboardingCarouselScrolled : Trackable("Onboarding_Carousel_Scrolled")
            object HomeOnboardingNextClicked : Trackable("Onboarding_Next_Clicked")
            object HomeOnboardingDone : Trackable("Onboarding_Done")
        }
    }

    object Widget {
        object Events {
            /**
             * Widget events are classes, so each click, removal or resize gets its own instance to
             * hold the properties set through the extensions below.
             */
            class MainClicked : Trackable("Widget_Main_Clicked")

            class Removed : Trackable("Widget_Removed")

            class Resize : Trackable("Widget_Resize")
        }
    }

    /**
     * This is a member extension of Tracked, so it can only be called where a Tracked instance is
     * in scope as a receiver, such as inside Tracked or in with(Tracked()) { ... }. It returns the
     * same receiver, so calls chain in any order, as in
     * MainClicked().targetLocationLat(lat).targetLocationLon(lon). A null argument is passed to
     * adding unchanged.
     */
    fun Widget.Events.MainClicked.targetLocationLat(targetLocationLat: Double?): Widget.Events.MainClicked {
        adding("TargetLocationLat", targetLocationLat)
        return this
    }

    fun Widget.Events.MainClicked.targetLocationLon(targetLocationLon: Double?): Widget.Events.MainClicked {
        adding("TargetLocationLon", targetLocationLon)
        return this
    }

    /**
     * The "WidgetType" and "WidgetSize" keys are written out again for each widget event class. A
     * widget event class without its own extensions has no such setters.
     */
    fun Widget.Events.MainClicked.widgetType(widgetType: String?): Widget.Events.MainClicked {
        adding("WidgetType", widgetType)
        return this
    }

    fun Widget.Events.MainClicked.widgetSize(widgetSize: String?): Widget.Events.MainClicked {
        adding("WidgetSize", widgetSize)
        return this
    }

    /**
     * Same keys as on MainClicked, so Removed and MainClicked carry the widget type and size under
     * the same names.
     */
    fun Widget.Events.Removed.widgetType(widgetType: String?): Widget.Events.Removed {
        adding("WidgetType", widgetType)
        return this
    }

    fun Widget.Events.Removed.widgetSize(widgetSize: String?): Widget.Events.Removed {
        adding("WidgetSize", widgetSize)
        return this
    }

    fun Widget.Events.Resize.widgetType(widgetType: String?): Widget.Events.Resize {
        adding("WidgetType", widgetType)
        return this
    }

    fun Widget.Events.Resize.widgetSize(widgetSize: String?): Widget.Events.Resize {
        adding("WidgetSize", widgetSize)
        return this
    }

    object Location {
        object Events {
            object PopupClosed : Trackable("Location_Popup_Clsoed")

            object PermissionReceived : Trackable("Location_Permission_Received")

            object PermissionRequested : Trackable("Location_Permission_Requested")
        }
    }


    object Activities {
        object Screens {
            class ActivitiesScreen : TrackableScreen("Activities_Screen")
        }

        object Events {
            class TimelineScrolled : Trackable("Activities_Timeline_Scrolled")

            class DetailsOpened : Trackable("Activities_Details_Opened")

            class AddClicked : Trackable("Activities_Add_Clicked")

            class DaysBrowsed : Trackable("Activities_Days_Browsed")

            class TimelineBarSelected : Trackable("Activities_Timeline_Bar_Selected")

            class SelectedFromLibrary : Trackable("Activities_Selected_From_Library")

            class PremiumButtonClicked : Trackable("Activities_Premium_Button_Clicked")

            class PremiumBannerReached : Trackable("Activities_Premium_Banner_Reached")

            class ActivityAdded : Trackable("Activities_Activity_Added")

            class ActivityRemoved : Trackable("Activities_Activity_Removed")

            class BackToTimelineClicked : Trackable("Activities_Back_To_Timeline_Clicked")

            class NextOptimalTimeClicked : Trackable("Activities_Next_Optimal_Time_Clicked")

            class Shared : Trackable("Activities_Shared")

            class SharedWithApp : Trackable("Activities_Shared_With_App")
        }
    }

    object ActivitiesCard {
        object Screens {
        }

        object Events {
            class ItemClicked : Trackable("ActivitiesCard_Item_Clicked")

            class AddToActivitiesClicked : Trackable("ActivitiesCard_Add_To_Activities_Clicked")

            class BrowseClicked : Trackable("ActivitiesCard_Browse_Clicked")

            class SaveLocationClicked : Trackable("ActivitiesCard_Save_Location_Clicked")
        }
    }

    object AlertCenter {
        object Screens {
            class AlertModal : TrackableScreen("AlertCenter_AlertModal_Screen")
        }
        object Events {
            class TabClicked : Trackable("AlertCenter_Tab_Clicked")
            class AlertCardClicked : Trackable("AlertCenter_AlertCard_Clicked")
        }
    }

    object Forecast {
        object Screens {
            /**
             * Forecast.Screens.Main and Alerts.Screens.Main share a simple name. So do several
             * event classes in different groups: ItemClicked, TabClicked, DayTrack, DayUntrack,
             * DaysBrowsed and SharedWithApp. Refer to them by qualified name so the right group is
             * picked.
             */
            class Main : TrackableScreen("Forecast_Screen")
        }
        object Events {
            class ScreenScrolled : Trackable("Forecast_Screen_Scrolled")
        }
    }

    object Settings {
        object Screens {
            object SettingsScreen : TrackableScreen("Settings_Screen")
        }

        object Events {
            object SettingsChanged : TrackableScreen("Settings_Changed")
            object PrecipitationChanged : TrackableScreen("Settings_Precipitation_Changed")

            object OpenedLearnMore : TrackableScreen("Settings_Learn_More_Opened")
            object ClosedLearnMore : TrackableScreen("Settings_Learn_More_Closed")
        }
    }

    object Map {
        object Screens {
            object RadarScreen : TrackableScreen("Radar_Screen")
        }

        object Events {
            object LoadedSuccessfully : Trackable("Map_Loaded_Successfully")

            object VisibilityChanged : Trackable("Map_Visibility_Changed")
        }

        object Radar {
            object Events {
                object PlayClicked : Trackable("Radar_Play_Clicked")
                object PauseClicked : Trackable("Radar_Pause_Clicked")
                object FinishedPlayback : Trackable("Radar_Finished_Playback")

                object ColorPaletteClicked : Trackable("Radar_Color_Palette_Clicked")
                object ColorPaletteExit : Trackable("Radar_Color_Palette_Exit")
            }
        }
    }

    object Alerts {
        object Screens {
            class Main : TrackableScreen("Alerts_Screen")

            class Precip : TrackableScreen("Alerts_Precip_Screen")
            class Severe : TrackableScreen("Alerts_Severe_Screen")
            class Daily : TrackableScreen("Alerts_Daily_Screen")

            class PersonalFeed : TrackableScreen("Personal_Feed_Screen")
        }

        object Events {
            class PrecipClicked : Trackable("Alerts_Precip_Clicked")
            class SevereClicked : Trackable("Alerts_Severe_Clicked")
            class DailyClicked : Trackable("Alerts_Daily_Clicked")

            class PrecipOn : Trackable("Alerts_Precip_On")
            class PrecipOff : Trackable("Alerts_Precip_Off")
            class SevereOn : Trackable("Alerts_Severe_On")
            class SevereOff : Trackable("Alerts_Severe_Off")
            class DailyOn : Trackable("Alerts_Daily_On")
            class DailyOff : Trackable("Alerts_Daily_Off")

            class AllowNotificationsOn : Trackable("Alerts_Allow_Notifications_On")
            class AllowNotificationsOff : Trackable("Alerts_Allow_Notifications_Off")

            class AllowOngoingNotificationsOn : Trackable("Alerts_Allow_Ongoing_Notifications_On")
            class AllowOngoingNotificationsOff : Trackable("Alerts_Allow_Ongoing_Notifications_Off")

            class PrecipEventTypeClicked : Trackable("Precip_Event_Type_Clicked")

            class PrecipEventTypeChanged : Trackable("Precip_Event_Type_Changed")

            class PrecipPriorNoticeClicked : Trackable("Precip_Prior_Notice_Clicked")

            class PrecipPriorNoticeChanged : Trackable("Precip_Prior_Notice_Changed")
        }
    }

    object Calendar {
        object Screens {
            /**
             * The Calendar strings use two prefixes. Most use "Events_", but EventTracked,
             * EventUntracked and SelectedTrackedEvent use "Calendar_Events_". The Kotlin group
             * name does not set the prefix.
             */
            class SignedOut : TrackableScreen("Events_Signed_Out_Screen")
            class SignedIn : TrackableScreen("Events_Signed_In_Screen")
        }

        object Events {
            class TrackEvent : Trackable("Events_Track_Event")
            class UntrackEvent : Trackable("Events_Untrack_Event")

            /**
             * EventTracked and TrackEvent are separate classes with different strings, so one
             * cannot stand in for the other.
             */
            class EventTracked : Trackable("Calendar_Events_Event_Tracked")
            class EventUntracked : Trackable("Calendar_Events_Event_Untracked")

            class SelectedTrackedEvent : Trackable("Calendar_Events_Selected_Tracked_Event")

            class SignInClicked : Trackable("Events_Sign_In_Clicked")
            class SignInSuccess : Trackable("Events_Sign_In_Success")
            class SignInFailure : Trackable("Events_Sign_In_Failure")

            class TrackedEventClicked : Trackable("Events_Tracked_Event_Clicked")
        }
    }

    object DailyCard {
        object Screens
        object Events {
            class ChangeWeatherParam : Trackable("DailyCard_Change_Weather_Param")

            class DayClicked : Trackable("DailyCard_Day_Clicked")

            class DayTrack : Trackable("DailyCard_Day_Track")

            class DayUntrack : Trackable("DailyCard_Day_Untrack")
        }
    }

    object DailyDetails {
        object Screens {
            class DailyDetailsScreen : TrackableScreen("DailyDetails_Screen")
        }

        object Events {
            /**
             * DailyDetails.Events.DayTrack and DailyCard.Events.DayTrack are separate classes with
             * different strings, so tracking a day from the details screen and from the card stay
             * apart.
             */
            class DayTrack : Trackable("DailyDetails_Day_Track")

            class DayUntrack : Trackable("DailyDetails_Day_Untrack")
        }
    }

    object HealthCard {
        object Screens
        object Events {
            class UVIClicked : Trackable("HealthCard_UVI_Clicked")

            class AQClicked : Trackable("HealthCard_AQ_Clicked")

            class PollenClicked : Trackable("HealthCard_Pollen_Clicked")
        }
    }

    object HourlyCard {
        object Screens
        object Events {
            class TabClicked : Trackable("HourlyCard_Tab_Clicked")

            class CTAClicked : Trackable("HourlyCard_CTA_Clicked")

            class HourItemClicked : Trackable("HourlyCard_Hour_Item_Clicked")

            class DayPartItemClicked : Trackable("HourlyCard_Day_Part_Item_Clicked")

            class Scrolled : Trackable("HourlyCard_Scrolled")

            class DailyDetailsPremiumCTAClicked : Trackable("HourlyCard_DailyDetails_Premium_CTA_Clicked")
        }
    }

    object HourlyDetails {
        object Screens {
            class HourlyDetailsScreen : TrackableScreen("HourlyDetails_Screen")
        }

        object Events {
            class ParamClicked : Trackable("HourlyDetails_Param_Clicked")

            class GraphScrolled : Trackable("HourlyDetails_Graph_Scrolled")

            class DaysBrowsed : Trackable("HourlyDetails_Days_Browsed")

            class GetPremuimClicked : Trackable("HourlyDetails_Get_Premuim_Clicked")
        }
    }

    /**
     * IAC screens and events are classes, so each use constructs a new instance.
     */
    object IAC {
        object Screens {
            class MainFeed : TrackableScreen("IAC_Main_Feed_Screen")
            class TagFeed : TrackableScreen("IAC_Tag_Feed_Screen")
            class Article : TrackableScreen("IAC_Article_Screen")
            class DynamicContent : TrackableScreen("IAC_Dynamic_Content_Screen")
        }

        object Events {
            /**
             * ArticleClosed, FeedClosed and TagFeedClosed have separate strings, so closing an
             * article, the main feed and a tag feed are reported apart.
             */
            class ArticleClosed : Trackable("IAC_Article_Closed")
            class ArticleScrolled : Trackable("IAC_Article_Scrolled")
            class ArticleBottomReached : Trackable("IAC_Article_Bottom_Reached")
            class ArticleBackButtonClicked : Trackable("IAC_Article_Back_Button_Clicked")
            class ArticleExternalLinkClicked : Trackable("IAC_Article_External_Link_Clicked")
            class ArticleWebDeepLinkExecuted : Trackable("IAC_Article_Web_Deep_Link_Executed")

            class DynamicContentScrolled : Trackable("IAC_Dynamic_Content_Scrolled")
            class DynamicDeepLinkExecuted : Trackable("IAC_Dynamic_Deep_Link_Executed")

            class FeedClosed : Trackable("IAC_Feed_Closed")
            class TagFeedClosed : Trackable("IAC_Tag_Feed_Closed")

            class FeedScrolled : Trackable("IAC_Feed_Scrolled")
            class FeedPagination : Trackable("IAC_Feed_Pagination")
            class TagFeedPagination : Trackable("IAC_Tag_Feed_Pagination")

            class FeedRefreshed : Trackable("IAC_Feed_Refreshed")
            class TagFeedRefreshed : Trackable("IAC_Tag_Feed_Refreshed")

            class FeedTagClicked : Trackable("IAC_Feed_Tag_Clicked")
            class ItemClicked : Trackable("IAC_Item_Clicked")
            class ItemShared : Trackable("IAC_Item_Shared")
            class SharedWithApp : Trackable("IAC_Shared_With_App")

        }
    }

}
