package co.cyranex.cyranex.services.analytics

import java.util.Date

// Names of the analytics events, screens and user properties, grouped by feature.
class Tracked {

    object System {
        object Events {
            /**
             * Events are classes rather than objects, so each report constructs a new instance.
             * The only per-event data fixed here is the name string passed to Trackable.
             */
            class LocationAllow : Trackable("System_Location_Allow")
            class LocationDeny : Trackable("System_Location_Deny")
        }

        object Screens
    }

    object Tabbar {
        object Screens
        object Events {
            /**
             * Tab bar event strings have no "Tabbar_" prefix. "Alerts_Clicked" here and
             * "Settings_Alerts_Clicked" in Settings are distinct events, even though both classes
             * are named AlertsClicked and only their enclosing object tells them apart in code.
             */
            class ForecastClicked : Trackable("Forecast_Clicked")
            class StoriesClicked : Trackable("Stories_Clicked")
            class MapClicked : Trackable("Map_Clicked")
            class AlertsClicked : Trackable("Alerts_Clicked")
        }
    }

    object POB {
        object Screens {
            /**
             * Screens extend TrackableScreen and events extend Trackable, so screen names and
             * event names travel through different base types even when they share a feature
             * prefix.
             */
            class Welcome : TrackableScreen("POB_Welcome_Screen")
            class StepLocations : TrackableScreen("POB_Step_Locations_Screen")
            class StepInterests : TrackableScreen("POB_Step_Interests_Screen")
            class StepActivities : TrackableScreen("POB_Step_Activities_Screen")
            class StepHealth : TrackableScreen("POB_Step_Health_Screen")
            class StepAlerts : TrackableScreen("POB_Step_Alerts_Screen")
        }

        object Events {
            class WelcomeCTAClicked : Trackable("POB_Welcome_CTA_Clicked")
            class StepLocationsAddedLocation : Trackable("POB_Step_Locations_Added_Location")
            class StepLocationsCTAClicked : Trackable("POB_Step_Locations_CTA_Clicked")
            class StepLocationsSkipClicked : Trackable("POB_Step_Locations_Skip_Clicked")
            class StepInterestsCTAClicked : Trackable("POB_Step_Interests_CTA_Clicked")
            class StepInterestsSkipClicked : Trackable("POB_Step_Interests_Skip_Clicked")
            class StepActivitiesCTAClicked : Trackable("POB_Step_Activities_CTA_Clicked")
            class StepActivitiesSkipClicked : Trackable("POB_Step_Activities_Skip_Clicked")
            class StepHealthCTAClicked : Trackable("POB_Step_Health_CTA_Clicked")
            class StepHealthSkipClicked : Trackable("POB_Step_Health_Skip_Clicked")
            class StepAlertsCTAClicked : Trackable("POB_Step_Alerts_CTA_Clicked")
            class StepAlertsSkipClicked : Trackable("POB_Step_Alerts_Skip_Clicked")
            class FinishedOnboarding : Trackable("POB_Finished_Onboarding")
            class BackButtonClicked : Trackable("POB_Back_Button_Clicked")
        }
    }

    object SavedLocations {
        object Events {
            class Reordered : Trackable("Saved_Locations_Reordered")
            class Removed : Trackable("Saved_Locations_Removed")
            class EditMode : Trackable("Saved_Locations_Edit_Mode")
        }

        object Screens
    }

    object Settings {
        object Events {
            class LocationsClicked : Trackable("Settings_Locations_Clicked")
            class ClockSelected : Trackable("Settings_Clock_Selected")
            class UnitsClicked : Trackable("Settings_Units_Clicked")
            class UnitsSelected : Trackable("Settings_Units_Selected")
            class AppThemeClicked : Trackable("Settings_AppTheme_Clicked")
            class ThemeSelected : Trackable("Settings_Theme_Selected")
            class AlertsClicked : Trackable("Settings_Alerts_Clicked")
            class LanguageClicked : Trackable("Settings_Language_Clicked")
            class LanguageSelected : Trackable("Settings_Language_Selected")
            class WheelButtonClicked : Trackable("Settings_Wheel_Button_Clicked")
            class ReviewUsClicked : Trackable("Settings_ReviewUs_Clicked")
            class ContactUsClicked : Trackable("Settings_ContactUs_Clicked")
            class AttributionClicked : Trackable("Settings_Attribution_Clicked")
            class TermsClicked : Trackable("Settings_Terms_Clicked")
            class PrivacyClicked : Trackable("Settings_Privacy_Clicked")
            class BannerClicked : Trackable("Settings_Banner_Clicked")
            class B2BClicked : Trackable("Settings_B2B_Clicked")
        }

        object Screens {
            /**
             * Only Main carries the "Settings_" prefix; the other settings screens report bare
             * names such as "Units_Screen", so the nesting under Settings does not appear in what
             * is sent.
             */
            class Main : TrackableScreen("Settings_Screen")
            class AppTheme : TrackableScreen("AppTheme_Screen")
            class Units : TrackableScreen("Units_Screen")
            class CustomUnits : TrackableScreen("CustomUnits_Screen")
            class Language : TrackableScreen("Language_Screen")
        }
    }

    /**
     * The property keys are the literals passed to setUserProperty. Each setter writes exactly one
     * key and forwards its nullable argument unchanged, so any handling of null is up to
     * AnalyticsReporting.
     */
    class UserProperties {
        companion object {
            fun setIsLocationEnabled(value: Boolean?) {
                AnalyticsReporting.setUserProperty("IsLocationEnabled", value)
            }

            fun setAdvertiserTrackingStatusIsEnabled(value: Boolean?) {
                AnalyticsReporting.setUserProperty("AdvertiserTrackingStatusIsEnabled", value)
            }

            fun setLocationPermissionType(value: String?) {
                AnalyticsReporting.setUserProperty("LocationPermissionType", value)
            }

            fun setIsPushEnabled(value: Boolean?) {
                AnalyticsReporting.setUserProperty("IsPushEnabled", value)
            }

            fun setIsWidgetEnabled(value: Boolean?) {
                AnalyticsReporting.setUserProperty("IsWidgetEnabled", value)
            }

            fun setIsUserPremium(value: Boolean?) {
                AnalyticsReporting.setUserProperty("IsUserPremium", value)
            }

            fun setPlan(value: String?) {
                AnalyticsReporting.setUserProperty("Plan", value)
            }

            fun setLatestPlanExpired(value: String?) {
                AnalyticsReporting.setUserProperty("LatestPlanExpired", value)
            }

            /**
             * This value is handed over as a Date rather than a preformatted string, unlike the
             * String-typed plan properties above.
             */
            fun setLatestPlanExpirationDate(value: Date?) {
                AnalyticsReporting.setUserProperty("LatestPlanExpirationDate", value)
            }

            fun setLanguage(value: String?) {
                AnalyticsReporting.setUserProperty("Language", value)
            }
        }
    }

    object RealTime {
        object Events {
            class Clicked : Trackable("RealTime_Clicked")
            /**
             * The class name and the string share the same spelling, and the string is sent
             * exactly as written.
             */
            class PremuimClicked : Trackable("RealTime_Premuim_Clicked")
        }

        object Screens
    }

    object WeekendCard {
        object Events {
            class CTAClicked : Trackable("WeekendCard_CTA_Clicked")
            class ItemClicked : Trackable("WeekendCard_Item_Clicked")
        }

        object Screens
    }

    object Search {
        object Events {
            /**
             * Search events other than LocationClicked carry a "Location_" prefix rather than
             * "Search_", so a dashboard filter on "Search_" matches only LocationClicked.
             */
            class LocationCurrent : Trackable("Location_Current")
            class LocationOpened : Trackable("Location_Opened")
            class LocationSearched : Trackable("Location_Searched")
            /**
             * The reported name is this string, not the class name, so this event reports as
             * "Search_Location_Selected" while LocationSelected below reports as
             * "Location_Selected". Pick between them by the string each one sends.
             */
            class LocationClicked : Trackable("Search_Location_Selected")
            class LocationSelected : Trackable("Location_Selected")
        }

        object Screens {
            class Main : TrackableScreen("Search_Screen")
        }
    }

    object Widget {
        object Screens
        object Events {
            class Enabled : Trackable("Widget_Enabled")
            class Disabled : Trackable("Widget_Disabled")
            class DataUpdated : Trackable("Widget_Data_Updated")
            class Added : Trackable("Widget_Added")
            class Removed : Trackable("Widget_Removed")
            class Resize : Trackable("Widget_Resize")
            class MainClicked : Trackable("Widget_Main_Clicked")
            class LiveMapClicked : Trackable("Widget_Live_Map_Clicked")
            class PrecautionsClicked : Trackable("Widget_Precautions_Clicked")
        }
    }

    object Storms {
        object Screens
        object Events {
            class StormSWACardShow : Trackable("Storm_SWA_Card_Show")

            class StormSWACardClick : Trackable("Storm_SWA_Card_Click")

            class StormShared : Trackable("Storm_Shared")

            class StormShareClicked : Trackable("Storm_Share_Clicked")

            class StormModalShareClicked : Trackable("Storm_Modal_Share_Clicked")

            class StormSwitchClicked : Trackable("Storm_Switch_Clicked")
        }
    }

    object WeatherX {
        object Screens {
            class NewsFeed : TrackableScreen("WeatherX_NewsFeed_Screen")
            class Report : TrackableScreen("WeatherX_Report_Screen")
            class CreatorProfile : TrackableScreen("WeatherX_CreatorProfile_Screen")
        }

        object Events {
            class WeatherNewsCarouselScroll : Trackable("WeatherX_WeatherNews_Carousel_Scroll")

            class CardDisplay : Trackable("WeatherX_Card_Display")

            class ReportPageOpened : Trackable("WeatherX_Report_Page_Opened")

            class ReportPageScrolling : Trackable("WeatherX_Report_Page_Scrolling")

            class MoreReportClicked : Trackable("WeatherX_MoreReport_Clicked")

            class ReportShared : Trackable("WeatherX_Report_Shared")

            class CreatorProfilePageOpened : Trackable("WeatherX_Creator_Profile_Page_Opened")

            class FollowClicked : Trackable("WeatherX_Follow_Clicked")

            class UnfollowClicked : Trackable("WeatherX_Unfollow_Clicked")

            class AppWebConnected : Trackable("WeatherX_AppWeb_Connected")
        }
    }

    object Retention {

        object Screens

        object Events {
            /**
             * This string has no "Retention_" prefix, so its reported name does not reveal its
             * group.
             */
            class SessionCounter : Trackable("Session_Counter")
        }
    }

    object TodayCard {

        object Screens

        object Events {
            class NewAlertsShow : Trackable("TodayCard_New_Alerts_Show")

            class NewAlertsClicked : Trackable("TodayCard_New_Alerts_Clicked")

            class SWAShow : Trackable("TodayCard_SWA_Show")

            class SWAClicked : Trackable("TodayCard_SWA_Clicked")
        }
    }
}
