package co.cyranex.cyranex.services.analytics

/**
 * This class contains all currently used events and screens.
 */
class Tracked {

    /**
     * Each feature gets its own object, and that object holds Events and Screens. Each entry is a
     * class, not an object, so every use builds a fresh instance. Its name string goes to the
     * superclass constructor. Strings here carry their group's prefix, so names stay distinct
     * across groups that share class names like Success or Main.
     */
    object Onboarding {

        object Screens {
            class Welcome : TrackableScreen("Onboarding_Welcome_Screen")
            class Activities : TrackableScreen("Onboarding_Activities_Screen")
            class Location : TrackableScreen("Onboarding_Location_Screen")
            class Nowcast : TrackableScreen("Onboarding_Nowcast_Screen")
            class Events : TrackableScreen("Onboarding_Events_Screen")
            class Notifications : TrackableScreen("Onboarding_Notifications_Screen")
            class SaveLocation : TrackableScreen("Onboarding_Save_Location_Screen")
            class Permissions : TrackableScreen("Onboarding_Permissions_Screen")
        }

        object Events {
            class Completed : Trackable("Onboarding_Completed")
            class SaveLocationCTAClicked : Trackable("Onboarding_Save_Location_CTA_Clicked")
            class SaveLocationSkipped : Trackable("Onboarding_Save_Location_Skipped")
            class ActivitiesCTAClicked : Trackable("Onboarding_Activities_CTA_Clicked")
            class ActivitiesSkipped : Trackable("Onboarding_Activities_Skipped")
            class EventsCTAClicked : Trackable("Onboarding_Events_CTA_Clicked")
            class EventsSkipped : Trackable("Onboarding_Events_Skipped")
            class PermissionsCTAClicked : Trackable("Onboarding_Permissions_CTA_Clicked")
            class PermissionsSkipped : Trackable("Onboarding_Permissions_Skipped")
            class SetLocation : Trackable("Onboarding_Set_Location")
            class SetHomeClicked : Trackable("Onboarding_Set_Home_Clicked")
            class SetWorkClicked : Trackable("Onboarding_Set_Work_Clicked")
        }
    }

    object Lifecycle {

        object Events {
            /**
             * Only this group extends TrackableBreadcrumbs. Every other event in this file extends
             * Trackable, so moving an entry between groups also changes its base class.
             */
            class ApplicationLaunched : TrackableBreadcrumbs("Application_Launched")
            class ApplicationForeground : TrackableBreadcrumbs("Application_Foreground")
            class ApplicationBackground : TrackableBreadcrumbs("Application_Background")
            class ApplicationFirstOpen : TrackableBreadcrumbs("Application_First_Open")
            class ApplicationOpen : TrackableBreadcrumbs("Application_Open")
            class PushNotificationOpened : TrackableBreadcrumbs("Push_Notification_Opened")
        }
        /**
         * Empty: Lifecycle defines no screens, only events.
         */
        object Screens
    }

    object Locations {

        object Screens {
            /**
             * These names don't start with "Locations_", unlike most groups. "Edit_Place_Screen"
             * has no group prefix at all.
             */
            class Main : TrackableScreen("Locations_Screen")
            class EditPlace : TrackableScreen("Edit_Place_Screen")
        }
        object Events {
            /**
             * Three strings here are close but distinct: "Saved_Location_Click",
             * "Save_Location_Clicked" and "Saved_Locations_Clicked". Keep each class bound to its
             * own string.
             */
            class SavedLocationClick : Trackable("Saved_Location_Click")
            class SaveLocationClicked : Trackable("Save_Location_Clicked")
            class UnsaveLocationClicked : Trackable("Unsave_Location_Clicked")
            class LocationBarScrolled : Trackable("Location_Bar_Scrolled")
            class SavedLocationsClicked : Trackable("Saved_Locations_Clicked")
            class AllLocationsClicked : Trackable("All_Locations_Clicked")
        }
    }

    object LocationAlerts {

        object Events {
            class PrecipOn : Trackable("Location_Alerts_Precip_On")
            class PrecipOff : Trackable("Location_Alerts_Precip_Off")
            class DailyOn : Trackable("Location_Alerts_Daily_On")
            class DailyOff : Trackable("Location_Alerts_Daily_Off")
            class SevereOn : Trackable("Location_Alerts_Severe_On")
            class SevereOff : Trackable("Location_Alerts_Severe_Off")
            /**
             * PrecipStarts and PrecipStops are not toggles, unlike the On/Off pairs above.
             */
            class PrecipStarts : Trackable("Location_Alerts_Precip_Starts")
            class PrecipStops : Trackable("Location_Alerts_Precip_Stops")
        }

        object Screens
    }

    object Offline {

        object Events {
            class AppNetworkChanged : Trackable("Offline_App_Network_Changed")
            class DeviceNetworkChanged : Trackable("Offline_Device_Network_Changed")
            class WeatherDataFreshness : Trackable("Offline_Weather_Data_Freshness")
            class TryAgainClicked : Trackable("Offline_Try_Again_Clicked")
        }

        object Screens
    }

    object MapCard {

        /**
         * Empty: MapCard has events but no screens.
         */
        object Screens
        object Events {
            class CTAClicked : Trackable("MapCard_CTA_Clicked")
            class Appear : Trackable("MapCard_Appear")
        }
    }

    object LightningCard {

        object Screens

        object Events {
            class Show : Trackable("LightningCard_Show")
            class Clicked : Trackable("LightningCard_Clicked")
        }
    }

    object IAPCard {

        object Screens

        object Events {
            class BuyButtonClicked : Trackable("IAPCard_Buy_Button_Clicked")
            class Success : Trackable("IAPCard_Success")
            class Failed : Trackable("IAPCard_Failed")
        }
    }

    object NotificationsSettings {

        object Screens

        object Events {
            class AlertsCenterClicked : Trackable("NotificationsSettings_AlertsCenter_Clicked")
        }
    }

    object NowcastCard {

        object Screens
        object Events {
            class Show : Trackable("NowcastCard_Show")
            class CTAClicked : Trackable("NowcastCard_CTA_Clicked")
            class Clicked : Trackable("NowcastCard_Clicked")
            class GraphSkimmed : Trackable("NowcastCard_Graph_Skimmed")
            class TimeClicked : Trackable("NowcastCard_Time_Clicked")
            /**
             * The class name and the string share the same spelling, so a search for either finds
             * both.
             */
            class BuyPremuimClicked : Trackable("NowcastCard_Buy_Premuim_Clicked")
        }
    }

    object NowcastDetails {

        object Screens {
            class NowcastDetails : TrackableScreen("NowcastDetails_Screen")
        }

        object Events {
            /**
             * The string carries a double underscore after the prefix. It is matched as written,
             * so changing it changes the reported name.
             */
            class OpenMapClicked : Trackable("NowcastDetails__OpenMap_Clicked")
            class CloseClicked : Trackable("NowcastDetails_Close_Clicked")
        }
    }

    object LightningDetails {

        object Screens {
            class Details : TrackableScreen("LightningDetails_Details_Screen")
            class BuyTeaser : TrackableScreen("LightningDetails_Buy_Teaser_Screen")
        }

        object Events {
            class BuyTeaserDismissed :
                Trackable("LightningDetails_Buy_Teaser_Dismissed")

            class BuyTeaserClicked :
                Trackable("LightningDetails_Buy_Teaser_Clicked")

            class DetailsOpenMapClicked :
                Trackable("LightningDetails_Details_Open_Map_Clicked")

            class DetailsTabClicked :
                Trackable("LightningDetails_Details_Tab_Clicked")

            class DetailsDismissed : Trackable("LightningDetails_Details_Dismissed")
            class DetailsBuyButtonClicked :
                Trackable("LightningDetails_Details_Buy_Button_Clicked")
        }
    }

    /**
     * IAP, IAPTable and IAPCard reuse class names such as Success and BuyButtonClicked. Only the
     * enclosing object and the string prefix tell them apart, so call sites need the full
     * qualified name.
     */
    object IAP {

        object Events {
            class Cancelled : Trackable("IAP_Cancelled")
            class Success : Trackable("IAP_Success")
            class PurchaseFailed : Trackable("IAP_Purchase_Failed")
            class RevolverBuyButtonClicked : Trackable("IAP_Revolver_Buy_Button_Clicked")
            class RevolverDismissed : Trackable("IAP_Revolver_Dismissed")
            class RevolverRotate : Trackable("IAP_Revolver_Rotate")
            class BuyButtonClicked : Trackable("IAP_Buy_Button_Clicked")
            class SkipClicked : Trackable("IAP_Skip_Clicked")
        }

        object Screens {
            class Revolver : TrackableScreen("IAP_Revolver_Screen")
            /**
             * A separate screen name from Main, so post-onboarding views are reported apart from
             * the regular IAP screen.
             */
            class PostOnboardingMain : TrackableScreen("IAP_PostOnboarding_Main_Screen")
            class Main : TrackableScreen("IAP_Screen")
        }
    }

    /**
     * This group mirrors IAP's event names but uses the "IAPTable_" prefix for every string.
     */
    object IAPTable {

        object Events {
            class Cancelled : Trackable("IAPTable_Cancelled")

            class Success : Trackable("IAPTable_Success")

            class PurchaseFailed : Trackable("IAPTable_Purchase_Failed")

            class BuyButtonClicked : Trackable("IAPTable_Buy_Button_Clicked")

            class SkipClicked : Trackable("IAPTable_Skip_Clicked")
        }

        object Screens {
            class Main : TrackableScreen("IAPTable_Main_Screen")

            /**
             * This is the IAPTable counterpart of IAP.Screens.PostOnboardingMain, with a distinct
             * string.
             */
            class PostOnboardingMain : TrackableScreen("IAPTable_PostOnboarding_Main_Screen")
        }
    }

    object IAM {

        object Events {
            class ActionExecuted : Trackable("IAM_Action_Executed")

            class Revealed : Trackable("IAM_Revealed")

            class Expanded : Trackable("IAM_Expanded")

            class Dismissed : Trackable("IAM_Dismissed")
        }

        object Screens
    }

    /**
     * "Map_Screen" is the only screen in this group. Card events for the map live under MapCard
     * instead.
     */
    object Map {

        object Screens {
            class Main : TrackableScreen("Map_Screen")
        }

        object Events {
            class LayersClicked : Trackable("Map_Layers_Clicked")

            class LayerSelected : Trackable("Map_Layer_Selected")

            class LightningsToggle : Trackable("Map_Lightnings_Toggle")

            class LayerSevereToggle : Trackable("Map_Layer_Severe_Toggle")

            class TimelineScrolled : Trackable("Map_Timeline_Scrolled")

            class LocationTooltipShow : Trackable("Map_Location_Tooltip_Show")

            class LocationTooltipClicked : Trackable("Map_Location_Tooltip_Clicked")

            class TimelinePauseClicked : Trackable("Map_Timeline_Pause_Clicked")

            class TimelinePlayClicked : Trackable("Map_Timeline_Play_Clicked")

            class LocationSelected : Trackable("Map_Location_Selected")

            class SWATooltipClicked : Trackable("Map_SWA_Tooltip_Clicked")

            class SWAIconShow : Trackable("Map_SWA_Icon_Show")

            class SWAIconClicked : Trackable("Map_SWA_Icon_Clicked")

            class Zoomed : Trackable("Map_Zoomed")

            class Panned : Trackable("Map_Panned")

            /**
             * TimelinePlayClicked, TimelinePlayStarted and TimelinePlayFailed are three separate
             * names. A click is reported on its own, apart from whether playback then started or
             * failed.
             */
            class TimelinePlayFailed : Trackable("Map_Timeline_Play_Failed")

            class TimelinePlayStarted : Trackable("Map_Timeline_Play_Started")
        }
    }
}
