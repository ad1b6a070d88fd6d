/*
 * Defines the set of analytics events and screens the app can send, together with builder
 * functions that attach named properties to them. Apart from the grouping objects and
 * UserProperties, the nested types extend Trackable, TrackableScreen or TrackableBreadcrumbs and
 * pass their reported string to that constructor. A caller builds an instance and chains builders
 * on it. Each builder passes a fixed key and the given value to adding on that same instance and
 * returns it, so the chain ends on an instance ready to report. Screens.Global reports itself from
 * its own track through AnalyticsReporting.reportScreen. UserProperties forwards user-level values
 * straight to AnalyticsReporting.setUserProperty.
 */
package co.cyranex.cyranex.services.analytics

import java.util.Date

/**
 * Catalogue of analytics events and screens, grouped by feature. Each feature has an Events object
 * of Trackable classes and a Screens object of TrackableScreen classes. The property setters
 * further down are extensions declared inside this object, so a call site needs Tracked in scope
 * as a receiver, for example with(Tracked) { ... }.
 *
 * Catalogue of analytics events and screens. Each entry is a Trackable subclass, and the string
 * passed to Trackable is the name it is reported under. The setter extensions further down are
 * declared inside this object, so a caller can use them only with Tracked in scope, either through
 * an import or with(Tracked).
 *
 * Every builder here is a member extension declared inside this object. It can only be called
 * where Tracked is in scope, for example inside with(Tracked) or after importing the function.
 * Each returns its receiver through apply, so calls chain onto one event.
 *
 * Member extension functions that attach a property to an event and return the same event.
 *
 * Holds the analytics event and screen types plus builder-style extensions that attach properties
 * to them. The extensions below are declared inside this object, so callers need a Tracked receiver
 * in scope, for example through with(...), before they can chain them.
 *
 * The extension functions below are members of this object. They resolve only where a Tracked
 * instance is the dispatch receiver, for example inside with(tracked) { ... }, and are not visible
 * outside such a scope.
 *
 * Catalog of analytics events, nested as Area.Events for named events and Area.Screens for classes
 * built with Trackable() and no name. Every entry is a class, not an object, so each send makes a
 * new instance (for example `Tracked.Tabbar.Events.MapClicked()`), and the extension functions
 * below act on that one instance.
 *
 * Analytics screens and events, grouped by feature. A member declared with object is a single
 * instance shared by every use. A member declared with class gives a new instance each time it is
 * constructed, so anything added to one event stays off the next. The string passed to each
 * constructor does not follow from the Kotlin name (ChangeLocationChanged passes
 * "Locations_Location_Changed"). Renaming a type leaves its string unchanged, and the other way
 * round.
 *
 * This object contains all currently used events and screens.
 *
 * Names of the analytics events, screens and user properties, grouped by feature.
 */
object Tracked {
    /**
     * Holds screens that belong to no feature area. Inside a feature object such as IAP, the bare
     * name Screens means that feature's own Screens, so this one has to be written Tracked.Screens
     * from there.
     */
    object Screens {
        /**
         * A screen whose name is given after it is built, through screenName(name); it is
         * reported once it has one.
         */
        class Global : Trackable() {
            /**
             * Name handed to reportScreen. It stays null until the screenName(name) builder
             * further down sets it, and while it is null track reports nothing.
             */
            var screenName: String? = null

            /**
             * Replaces the inherited reporting with a direct call to
             * AnalyticsReporting.reportScreen, passing this instance's params. The other entries
             * in this object do not override track here.
             */
            override fun track() {
                // The elvis return exits track before reportScreen when no name was set. For
                // example, Global().track() sends nothing, while
                // Global().screenName("Home").track() calls reportScreen("Home", params). So
                // screenName must be called before track.
                AnalyticsReporting.reportScreen(screenName ?: return, params)
            }
        }
    }


    // ***************************************************************************************************
    // Events List
    // ***************************************************************************************************

    object AlertCenter {
        /**
         * AlertCardClicked takes alertType (String?) and daysAhead (Int?) through the builders
         * below, and TabClicked takes a required tabName. A new instance is built for each send.
         */
        object Events {
            /**
             * Carries the AlertType and DaysAhead keys, the same two keys the AlertModal screen
             * takes, so a card click and the modal it opens can report matching values.
             */
            class AlertCardClicked : Trackable("AlertCenter_AlertCard_Clicked")
            class TabClicked : Trackable("AlertCenter_Tab_Clicked")
        }

        /**
         * AlertModal is a TrackableScreen, yet the alertType and daysAhead builders below call
         * adding on it. So adding is reachable on TrackableScreen as well as on Trackable.
         */
        object Screens {
            class AlertModal : TrackableScreen("AlertCenter_AlertModal_Screen")
        }
    }

    /**
     * DailyCard has four event classes. ChangeWeatherParam gets a required paramType, and the
     * three day events each get a nullable daysAhead.
     */
    object DailyCard {
        object Events {
            class ChangeWeatherParam : Trackable("DailyCard_Change_Weather_Param")
            class DayClicked : Trackable("DailyCard_Day_Clicked")
            /**
             * DayTrack and DayUntrack report separate strings. A caller picks the class for the
             * direction of the change, and no flag is passed.
             */
            class DayTrack : Trackable("DailyCard_Day_Track")
            class DayUntrack : Trackable("DailyCard_Day_Untrack")
        }

        /**
         * Declares nothing. DailyCard.Screens resolves as a name but holds no types.
         */
        object Screens
    }

    object Forecast {
        object Events {
            /**
             * Reports Forecast_Screen_Scrolled and carries ScrollType. The top-level
             * ForecastScrolled class further down passes Forecast_Scrolled, so the two are sent
             * under different names.
             */
            class ScreenScrolled : Trackable("Forecast_Screen_Scrolled")
        }

        object Screens {
            /**
             * Several areas declare a class named Main. This one is Tracked.Forecast.Screens.Main,
             * and a caller has to qualify it by area to pick it.
             */
            class Main : TrackableScreen("Forecast_Screen")
        }
    }

    // ***************************************************************************************************
    // Properties
    // ***************************************************************************************************

    fun Tracked.Activities.Events.ActivityAdded.activityId(activityId: String):
            Tracked.Activities.Events.ActivityAdded = apply { adding("ActivityId", activityId) }

    /**
     * Passes the key ActivityName and the value to adding, null included since the parameter is
     * String?. apply returns the same ActivityAdded, so further builders can chain after it.
     */
    fun Tracked.Activities.Events.ActivityAdded.activityName(activityName: String?):
            Tracked.Activities.Events.ActivityAdded = apply { adding("ActivityName", activityName) }

    /**
     * ActivityRemoved takes the same two keys as ActivityAdded. activityId is non-null, so the
     * compiler rejects a missing id while the name may be null.
     */
    fun Tracked.Activities.Events.ActivityRemoved.activityId(activityId: String):
            Tracked.Activities.Events.ActivityRemoved = apply { adding("ActivityId", activityId) }

    /**
     * Nullable like the other ActivityName builders. A removed activity with no name still gets
     * the call to adding, with null as the value.
     */
    fun Tracked.Activities.Events.ActivityRemoved.activityName(activityName: String?):
            Tracked.Activities.Events.ActivityRemoved = apply { adding("ActivityName", activityName) }

    /**
     * daysAhead is Int?, so a caller with no day offset can still chain this builder. The null
     * reaches adding unchanged.
     */
    fun Tracked.Activities.Events.DaysBrowsed.daysAhead(daysAhead: Int?):
            Tracked.Activities.Events.DaysBrowsed = apply { adding("DaysAhead", daysAhead) }

    /**
     * DetailsOpened takes three keys: ActivityId, ActivityName and ActivitySource. Only the name
     * may be null.
     */
    fun Tracked.Activities.Events.DetailsOpened.activityId(activityId: String):
            Tracked.Activities.Events.DetailsOpened = apply { adding("ActivityId", activityId) }

    /**
     * Same ActivityName key as on ActivityAdded and ActivityRemoved. The receiver type decides
     * which overload runs.
     */
    fun Tracked.Activities.Events.DetailsOpened.activityName(activityName: String?):
            Tracked.Activities.Events.DetailsOpened = apply { adding("ActivityName", activityName) }

    /**
     * activitySource is a non-null String, unlike activityName, so a null value fails at compile
     * time instead of being sent.
     */
    fun Tracked.Activities.Events.DetailsOpened.activitySource(activitySource: String):
            Tracked.Activities.Events.DetailsOpened = apply { adding("ActivitySource", activitySource) }

    /**
     * SelectedFromLibrary gets ActivityId and ActivityName, the same pair as ActivityAdded.
     */
    fun Tracked.Activities.Events.SelectedFromLibrary.activityId(activityId: String):
            Tracked.Activities.Events.SelectedFromLibrary = apply { adding("ActivityId", activityId) }

    /**
     * The name may be null here, and the id builder above still requires a value.
     */
    fun Tracked.Activities.Events.SelectedFromLibrary.activityName(activityName: String?):
            Tracked.Activities.Events.SelectedFromLibrary = apply { adding("ActivityName", activityName) }

    /**
     * Shared takes ActivityId, ActivityShareSource and ActivityShareType, all non-null, so a share
     * event needs all three values to fill every key.
     */
    fun Tracked.Activities.Events.Shared.activityId(activityId: String):
            Tracked.Activities.Events.Shared = apply { adding("ActivityId", activityId) }

    /**
     * Source and type are separate keys and separate calls. Leaving either out simply means adding
     * is never called for that key.
     */
    fun Tracked.Activities.Events.Shared.activityShareSource(activityShareSource: String):
            Tracked.Activities.Events.Shared = apply { adding("ActivityShareSource", activityShareSource) }

    /**
     * Last of the three Shared builders. Chain order does not matter, since each one calls adding
     * with its own key.
     */
    fun Tracked.Activities.Events.Shared.activityShareType(activityShareType: String):
            Tracked.Activities.Events.Shared = apply { adding("ActivityShareType", activityShareType) }

    /**
     * Key AppName. IAC.Events.SharedWithApp has its own appName builder further down, and the
     * receiver type picks which one is called.
     */
    fun Tracked.Activities.Events.SharedWithApp.appName(appName: String):
            Tracked.Activities.Events.SharedWithApp = apply { adding("AppName", appName) }

    /**
     * AddToActivitiesClicked takes ActivityName and ScreenId, both nullable, so it can be sent
     * with either value missing.
     */
    fun Tracked.ActivitiesCard.Events.AddToActivitiesClicked.activityName(activityName: String?):
            Tracked.ActivitiesCard.Events.AddToActivitiesClicked = apply { adding("ActivityName", activityName) }

    /**
     * ScreenId is nullable on every ActivitiesCard event that has it.
     */
    fun Tracked.ActivitiesCard.Events.AddToActivitiesClicked.screenId(screenId: String?):
            Tracked.ActivitiesCard.Events.AddToActivitiesClicked = apply { adding("ScreenId", screenId) }

    /**
     * BrowseClicked carries only ScreenId.
     */
    fun Tracked.ActivitiesCard.Events.BrowseClicked.screenId(screenId: String?):
            Tracked.ActivitiesCard.Events.BrowseClicked = apply { adding("ScreenId", screenId) }

    /**
     * ItemClicked has three keys. Name and screen id may be null, and ActivityState, below, may
     * not.
     */
    fun Tracked.ActivitiesCard.Events.ItemClicked.activityName(activityName: String?):
            Tracked.ActivitiesCard.Events.ItemClicked = apply { adding("ActivityName", activityName) }

    /**
     * ActivityState is the only non-null key on ItemClicked, so each ItemClicked built through
     * this builder needs a state string.
     */
    fun Tracked.ActivitiesCard.Events.ItemClicked.activityState(activityState: String):
            Tracked.ActivitiesCard.Events.ItemClicked = apply { adding("ActivityState", activityState) }

    /**
     * Same nullable ScreenId as the other ActivitiesCard builders.
     */
    fun Tracked.ActivitiesCard.Events.ItemClicked.screenId(screenId: String?):
            Tracked.ActivitiesCard.Events.ItemClicked = apply { adding("ScreenId", screenId) }

    /**
     * SaveLocationClicked carries only ScreenId.
     */
    fun Tracked.ActivitiesCard.Events.SaveLocationClicked.screenId(screenId: String?):
            Tracked.ActivitiesCard.Events.SaveLocationClicked = apply { adding("ScreenId", screenId) }

    /**
     * AlertType is nullable here and on the AlertModal screen, so a card with no known type can
     * still be reported.
     */
    fun Tracked.AlertCenter.Events.AlertCardClicked.alertType(alertType: String?):
            Tracked.AlertCenter.Events.AlertCardClicked = apply { adding("AlertType", alertType) }

    /**
     * DaysAhead is Int?. The same key is used by DailyCard, Activities and HourlyDetails builders.
     */
    fun Tracked.AlertCenter.Events.AlertCardClicked.daysAhead(daysAhead: Int?):
            Tracked.AlertCenter.Events.AlertCardClicked = apply { adding("DaysAhead", daysAhead) }

    /**
     * This builder targets the screen class AlertModal, not an event, yet it uses the same adding
     * call, so screens and events take properties the same way.
     */
    fun Tracked.AlertCenter.Screens.AlertModal.alertType(alertType: String?):
            Tracked.AlertCenter.Screens.AlertModal = apply { adding("AlertType", alertType) }

    /**
     * Pairs with alertType above, so the modal carries both keys the card click carries.
     */
    fun Tracked.AlertCenter.Screens.AlertModal.daysAhead(daysAhead: Int?):
            Tracked.AlertCenter.Screens.AlertModal = apply { adding("DaysAhead", daysAhead) }

    /**
     * tabName is required, so each TabClicked sent with this key has a tab string.
     */
    fun Tracked.AlertCenter.Events.TabClicked.tabName(tabName: String):
            Tracked.AlertCenter.Events.TabClicked = apply { adding("TabName", tabName) }

    /**
     * The From and To values are separate builders, so a caller must chain both to send both. Each
     * accepts null, for example when there was no previous type.
     */
    fun Tracked.Alerts.Events.PrecipEventTypeChanged.changedFromPrecipEventType(changedFromPrecipEventType: String?):
            Tracked.Alerts.Events.PrecipEventTypeChanged = apply { adding("ChangedFromPrecipEventType", changedFromPrecipEventType) }

    /**
     * Second half of the type-change pair, using the key ChangedToPrecipEventType.
     */
    fun Tracked.Alerts.Events.PrecipEventTypeChanged.changedToPrecipEventType(changedToPrecipEventType: String?):
            Tracked.Alerts.Events.PrecipEventTypeChanged = apply { adding("ChangedToPrecipEventType", changedToPrecipEventType) }

    /**
     * Prior-notice values are Int?, unlike the string event types above. The unit of the number is
     * up to the caller.
     */
    fun Tracked.Alerts.Events.PrecipPriorNoticeChanged.changedFromPrecipPriorNotice(changedFromPrecipPriorNotice: Int?):
            Tracked.Alerts.Events.PrecipPriorNoticeChanged = apply { adding("ChangedFromPrecipPriorNotice", changedFromPrecipPriorNotice) }

    /**
     * Second half of the prior-notice pair. A null here still reaches adding.
     */
    fun Tracked.Alerts.Events.PrecipPriorNoticeChanged.changedToPrecipPriorNotice(changedToPrecipPriorNotice: Int?):
            Tracked.Alerts.Events.PrecipPriorNoticeChanged = apply { adding("ChangedToPrecipPriorNotice", changedToPrecipPriorNotice) }

    /**
     * TrackEvent, TrackedEventClicked and UntrackEvent each get the same three keys:
     * TargetLocationLat and TargetLocationLon as Double? and LocationType as String?.
     */
    fun Tracked.Calendar.Events.TrackEvent.targetLocationLat(targetLocationLat: Double?):
            Tracked.Calendar.Events.TrackEvent = apply { adding("TargetLocationLat", targetLocationLat) }

    /**
     * Longitude is a separate key. Sending only one coordinate is possible, since nothing here
     * links the two calls.
     */
    fun Tracked.Calendar.Events.TrackEvent.targetLocationLon(targetLocationLon: Double?):
            Tracked.Calendar.Events.TrackEvent = apply { adding("TargetLocationLon", targetLocationLon) }

    /**
     * LocationType is nullable on every builder in this object that takes it.
     */
    fun Tracked.Calendar.Events.TrackEvent.locationType(locationType: String?):
            Tracked.Calendar.Events.TrackEvent = apply { adding("LocationType", locationType) }

    /**
     * TrackedEventClicked repeats the TrackEvent keys. A separate extension is needed because
     * extension receivers are matched by exact class, and these event classes do not share a
     * subtype here.
     */
    fun Tracked.Calendar.Events.TrackedEventClicked.targetLocationLat(targetLocationLat: Double?):
            Tracked.Calendar.Events.TrackedEventClicked = apply { adding("TargetLocationLat", targetLocationLat) }

    /**
     * Longitude for TrackedEventClicked.
     */
    fun Tracked.Calendar.Events.TrackedEventClicked.targetLocationLon(targetLocationLon: Double?):
            Tracked.Calendar.Events.TrackedEventClicked = apply { adding("TargetLocationLon", targetLocationLon) }

    /**
     * Location type for TrackedEventClicked.
     */
    fun Tracked.Calendar.Events.TrackedEventClicked.locationType(locationType: String?):
            Tracked.Calendar.Events.TrackedEventClicked = apply { adding("LocationType", locationType) }

    /**
     * UntrackEvent gets the same coordinate keys as TrackEvent, so track and untrack can be
     * compared by location.
     */
    fun Tracked.Calendar.Events.UntrackEvent.targetLocationLat(targetLocationLat: Double?):
            Tracked.Calendar.Events.UntrackEvent = apply { adding("TargetLocationLat", targetLocationLat) }

    /**
     * Longitude for UntrackEvent.
     */
    fun Tracked.Calendar.Events.UntrackEvent.targetLocationLon(targetLocationLon: Double?):
            Tracked.Calendar.Events.UntrackEvent = apply { adding("TargetLocationLon", targetLocationLon) }

    /**
     * Location type for UntrackEvent.
     */
    fun Tracked.Calendar.Events.UntrackEvent.locationType(locationType: String?):
            Tracked.Calendar.Events.UntrackEvent = apply { adding("LocationType", locationType) }

    /**
     * paramType is required. HourlyDetails.Events.ParamClicked has a builder with the same
     * ParamType key further down.
     */
    fun Tracked.DailyCard.Events.ChangeWeatherParam.paramType(paramType: String):
            Tracked.DailyCard.Events.ChangeWeatherParam = apply { adding("ParamType", paramType) }

    /**
     * DayClicked, DayTrack and DayUntrack each take a nullable DaysAhead, and nothing else is
     * attached to them here.
     */
    fun Tracked.DailyCard.Events.DayClicked.daysAhead(daysAhead: Int?):
            Tracked.DailyCard.Events.DayClicked = apply { adding("DaysAhead", daysAhead) }

    /**
     * Same key as DayClicked. Only the class, and so the reported string, tells track from click.
     */
    fun Tracked.DailyCard.Events.DayTrack.daysAhead(daysAhead: Int?):
            Tracked.DailyCard.Events.DayTrack = apply { adding("DaysAhead", daysAhead) }

    /**
     * DaysAhead for the untrack event.
     */
    fun Tracked.DailyCard.Events.DayUntrack.daysAhead(daysAhead: Int?):
            Tracked.DailyCard.Events.DayUntrack = apply { adding("DaysAhead", daysAhead) }

    /**
     * ScrollType is nullable. The same key is used by the IAC feed, article and dynamic-content
     * scroll events and by the Map and Locations scroll events.
     */
    fun Tracked.Forecast.Events.ScreenScrolled.scrollType(scrollType: String?):
            Tracked.Forecast.Events.ScreenScrolled = apply { adding("ScrollType", scrollType) }

    /**
     * Every HourlyCard event that has builders takes a nullable Screen key. TabClicked and
     * Scrolled add a required TabName, DayPartItemClicked a required DayTime, and HourItemClicked
     * a required Int Hour.
     */
    fun Tracked.HourlyCard.Events.CTAClicked.screen(screen: String?):
            Tracked.HourlyCard.Events.CTAClicked = apply { adding("Screen", screen) }

    /**
     * dayTime is a required String. No check on its value happens here.
     */
    fun Tracked.HourlyCard.Events.DayPartItemClicked.dayTime(dayTime: String):
            Tracked.HourlyCard.Events.DayPartItemClicked = apply { adding("DayTime", dayTime) }

    /**
     * Nullable Screen key for DayPartItemClicked.
     */
    fun Tracked.HourlyCard.Events.DayPartItemClicked.screen(screen: String?):
            Tracked.HourlyCard.Events.DayPartItemClicked = apply { adding("Screen", screen) }

    /**
     * hour is a plain Int with no range check, so a caller must supply some number, and any value
     * reaches adding as given.
     */
    fun Tracked.HourlyCard.Events.HourItemClicked.hour(hour: Int):
            Tracked.HourlyCard.Events.HourItemClicked = apply { adding("Hour", hour) }

    /**
     * Nullable Screen key for HourItemClicked.
     */
    fun Tracked.HourlyCard.Events.HourItemClicked.screen(screen: String?):
            Tracked.HourlyCard.Events.HourItemClicked = apply { adding("Screen", screen) }

    /**
     * Scrolled takes the same TabName key as TabClicked.
     */
    fun Tracked.HourlyCard.Events.Scrolled.tabName(tabName: String):
            Tracked.HourlyCard.Events.Scrolled = apply { adding("TabName", tabName) }

    /**
     * Nullable Screen key for Scrolled.
     */
    fun Tracked.HourlyCard.Events.Scrolled.screen(screen: String?):
            Tracked.HourlyCard.Events.Scrolled = apply { adding("Screen", screen) }

    /**
     * TabName for TabClicked. The AlertCenter TabClicked class has its own builder with the same
     * key.
     */
    fun Tracked.HourlyCard.Events.TabClicked.tabName(tabName: String):
            Tracked.HourlyCard.Events.TabClicked = apply { adding("TabName", tabName) }

    /**
     * Nullable Screen key for TabClicked.
     */
    fun Tracked.HourlyCard.Events.TabClicked.screen(screen: String?):
            Tracked.HourlyCard.Events.TabClicked = apply { adding("Screen", screen) }

    /**
     * HourlyDetails DaysBrowsed carries HourlyScreenType and DaysAhead. The other HourlyDetails
     * types get hourlyScreenType in the block further down.
     */
    fun Tracked.HourlyDetails.Events.DaysBrowsed.hourlyScreenType(hourlyScreenType: String):
            Tracked.HourlyDetails.Events.DaysBrowsed = apply { adding("HourlyScreenType", hourlyScreenType) }

    /**
     * DaysAhead for HourlyDetails DaysBrowsed, distinct by receiver from the Activities
     * DaysBrowsed builder above.
     */
    fun Tracked.HourlyDetails.Events.DaysBrowsed.daysAhead(daysAhead: Int?):
            Tracked.HourlyDetails.Events.DaysBrowsed = apply { adding("DaysAhead", daysAhead) }

    /**
     * Events declared directly in Tracked. Inside an area such as IAP, the bare name Events means
     * that area's own object, so this one is written Tracked.Events.
     */
    object Events {

        /**
         * The string is passed as written, with no area prefix and no underscores, unlike most
         * names here.
         */
        class PostOnboardingCancelClicked : Trackable("PostOnboardingCancelClicked")

    }

    /**
     * Each of the four IAM events takes MessageId and MessageType as non-null strings and
     * AnalyticsId as String?. Dismissed also takes a Boolean? Collapsed.
     */
    object IAM {

        object Events {

            class Revealed : Trackable("IAM_Revealed")

            class Expanded : Trackable("IAM_Expanded")

            class ActionExecuted : Trackable("IAM_Action_Executed")

            class Dismissed : Trackable("IAM_Dismissed")

        }

        object Screens {
            // Add here the IAM screens when relevant
        }
    }

    /**
     * Feed and tag-feed events take TagId. Article and dynamic-content events take AnalyticsId.
     * The three close events add OpenDuration as Int?.
     */
    object IAC {

        object Events {

            /**
             * FeedClosed takes TagId and OpenDuration, so one close event can say which feed was
             * open and for how long.
             */
            class FeedClosed : Trackable("IAC_Feed_Closed")

            class FeedRefreshed : Trackable("IAC_Feed_Refreshed")

            class FeedPagination : Trackable("IAC_Feed_Pagination")

            class FeedTagClicked : Trackable("IAC_Feed_TagClicked")

            class FeedScrolled : Trackable("IAC_Feed_Scrolled")

            /**
             * ItemClicked and ItemShared each take TagId and AnalyticsId, linking an item to the
             * feed it was in.
             */
            class ItemClicked : Trackable("IAC_Item_Clicked")

            class ItemShared : Trackable("IAC_Item_Shared")

            /**
             * Takes a required AppName, the same key as Activities.Events.SharedWithApp.
             */
            class SharedWithApp : Trackable("IAC_Shared_With_App")

            class TagFeedClosed : Trackable("IAC_TagFeed_Closed")

            class TagFeedRefreshed : Trackable("IAC_TagFeed_Refreshed")

            class TagFeedPagination : Trackable("IAC_TagFeed_Pagination")

            class DynamicContentScrolled : Trackable("IAC_DynamicContent_Scrolled")

            /**
             * The class name says Dynamic while the string says DynamicContent, so a search by one
             * does not find the other. It takes Deeplink and AnalyticsId.
             */
            class DynamicDeepLinkExecuted : Trackable("IAC_DynamicContent_DeepLink_Executed")
            class ArticleClosed : Trackable("IAC_Article_Closed")

            class ArticleScrolled : Trackable("IAC_Article_Scrolled")

            class ArticleBackButtonClicked : Trackable("IAC_Article_Back_Button_Clicked")

            class ArticleExternalLinkClicked : Trackable("IAC_Article_External_Link_Clicked")

            class ArticleBottomReached : Trackable("IAC_Article_Bottom_Reached")

            class ArticleWebDeepLinkExecuted : Trackable("IAC_Article_Web_DeepLink_Executed")

        }

        /**
         * Article, DynamicContent and TagFeed have builders below. MainFeed has none in this
         * object.
         */
        object Screens {
            class Article : TrackableScreen("IAC_Article_Screen")
            class DynamicContent : TrackableScreen("IAC_Dynamic_Content_Screen")
            class TagFeed : TrackableScreen("IAC_Tag_Feed_Screen")
            class MainFeed : TrackableScreen("IAC_Main_Feed_Screen")

        }
    }

    /**
     * Plan type and screen id reach IAP types from two places in this object: block-bodied
     * builders right after this object and one-line apply builders further down.
     */
    object IAP {

        object Events {

            class BuyButtonClicked : Trackable("IAP_Buy_Button_Clicked")

            class Cancelled : Trackable("IAP_Cancelled")

            class PurchaseFailed : Trackable("IAP_Purchase_Failed")

            /**
             * Its string starts with Revolver_ rather than IAP_, even though the class sits in
             * IAP.Events.
             */
            class RevolverBuyButtonClicked : Trackable("Revolver_Buy_Button_Clicked")
            class Success : Trackable("IAP_Success")
            class RevolverDismissed : Trackable("IAP_Revolver_Dismissed")
            class RevolverRotate : Trackable("IAP_Revolver_Rotate")
            class SkipClicked : Trackable("IAP_Skip_Clicked")

        }

        /**
         * Main and PostOnboardingMain take PlanType and ScreenId, and Revolver takes the revolver
         * keys plus PlanType and Referrer.
         */
        object Screens {
            class Main : TrackableScreen("IAP_Screen")
            class PostOnboardingMain : TrackableScreen("IAP_PostOnboarding_Main_Screen")
            class Revolver : TrackableScreen("IAP_Revolver_Screen")

        }

    }

    /**
     * Sets the screenName property instead of calling adding, so the value becomes the name
     * reportScreen is given and not an entry in params. apply returns the same Global, ready for
     * track.
     */
    fun Tracked.Screens.Global.screenName(name: String) = this.apply {
        screenName = name
    }

    /**
     * Block-bodied form of the builder: it calls adding with the key and returns this explicitly,
     * which gives the same result as the apply form used elsewhere.
     */
    fun Tracked.IAP.Screens.Main.planType(planType: String): Tracked.IAP.Screens.Main {
        adding("PlanType", planType)
        return this
    }

    /**
     * Same PlanType key for the post-onboarding IAP screen.
     */
    fun Tracked.IAP.Screens.PostOnboardingMain.planType(planType: String): Tracked.IAP.Screens.PostOnboardingMain {
        adding("PlanType", planType)
        return this
    }

    /**
     * BuyButtonClicked here is Tracked.IAP.Events.BuyButtonClicked. IAPTable and IAPCard declare
     * classes of the same simple name with their own planType builders, and the receiver type
     * decides which one runs.
     */
    fun Tracked.IAP.Events.BuyButtonClicked.planType(planType: String): Tracked.IAP.Events.BuyButtonClicked {
        adding("PlanType", planType)
        return this
    }

    /**
     * PurchaseFailed gets PlanType here, and ErrorCode and PurchaseReferer in the IAP fold below.
     */
    fun Tracked.IAP.Events.PurchaseFailed.planType(planType: String): Tracked.IAP.Events.PurchaseFailed {
        adding("PlanType", planType)
        return this
    }

    /**
     * Cancelled takes a required PlanType and, two builders down, a nullable ScreenId.
     */
    fun Tracked.IAP.Events.Cancelled.planType(planType: String): Tracked.IAP.Events.Cancelled {
        adding("PlanType", planType)
        return this
    }

    /**
     * ScreenId is nullable while PlanType is not, so a screen can be sent with a plan but no id.
     */
    fun Tracked.IAP.Screens.Main.screenId(screenId: String?): Tracked.IAP.Screens.Main {
        adding("ScreenId", screenId)
        return this
    }

    /**
     * Nullable ScreenId for the post-onboarding screen.
     */
    fun Tracked.IAP.Screens.PostOnboardingMain.screenId(screenId: String?): Tracked.IAP.Screens.PostOnboardingMain {
        adding("ScreenId", screenId)
        return this
    }

    /**
     * Nullable ScreenId for the IAP buy click.
     */
    fun Tracked.IAP.Events.BuyButtonClicked.screenId(screenId: String?): Tracked.IAP.Events.BuyButtonClicked {
        adding("ScreenId", screenId)
        return this
    }

    /**
     * Nullable ScreenId for IAP Cancelled.
     */
    fun Tracked.IAP.Events.Cancelled.screenId(screenId: String?): Tracked.IAP.Events.Cancelled {
        adding("ScreenId", screenId)
        return this
    }

    // <editor-fold desc="IAP">

    fun Tracked.IAP.Events.PurchaseFailed.errorCode(errorCode: Int): Tracked.IAP.Events.PurchaseFailed {
        // errorCode is a non-null Int, so a caller with no error code must still pass a number.
        adding("ErrorCode", errorCode)
        return this
    }

    /**
     * The key is PurchaseReferer, while the revolver builders use Referrer, so the two are
     * separate properties even when they hold the same value.
     */
    fun Tracked.IAP.Events.PurchaseFailed.purchaseReferer(purchaseReferer: String?): Tracked.IAP.Events.PurchaseFailed {
        adding("PurchaseReferer", purchaseReferer)
        return this
    }

    // </editor-fold>

    // <editor-fold desc="IAP_Revolver_Sample">

    fun Tracked.IAP.Events.RevolverBuyButtonClicked.revolverFeatureID(revolverFeatureID: String) =
        this.apply { adding("RevolverFeatureID", revolverFeatureID) }

    // </editor-fold>

    // <editor-fold desc="IAC">

    // <editor-fold desc="FeedClosed">

    fun Tracked.IAC.Events.FeedClosed.tagId(tagId: String?) = this.apply { adding("TagId", tagId) }

    /**
     * openDuration is Int?. Its unit is set by the caller and is not checked or converted here.
     */
    fun Tracked.IAC.Events.FeedClosed.openDuration(openDuration: Int?) =
        this.apply { adding("OpenDuration", openDuration) }

    // </editor-fold>

    // <editor-fold desc="FeedRefreshed">

    fun Tracked.IAC.Events.FeedRefreshed.tagId(tagId: String?) = this.apply { adding("TagId", tagId) }

    // </editor-fold>

    // <editor-fold desc="FeedPagination">

    fun Tracked.IAC.Events.FeedPagination.tagId(tagId: String?) = this.apply { adding("TagId", tagId) }

    // </editor-fold>

    // <editor-fold desc="FeedTagClicked">

    fun Tracked.IAC.Events.FeedTagClicked.tagId(tagId: String?) = this.apply { adding("TagId", tagId) }

    // </editor-fold>

    // <editor-fold desc="FeedScrolled">

    fun Tracked.IAC.Events.FeedScrolled.tagId(tagId: String?) = this.apply { adding("TagId", tagId) }

    /**
     * FeedScrolled takes TagId and ScrollType, both nullable.
     */
    fun Tracked.IAC.Events.FeedScrolled.scrollType(scrollType: String?) =
            this.apply { adding("ScrollType", scrollType) }

    // </editor-fold>

    // <editor-fold desc="ItemClicked">

    fun Tracked.IAC.Events.ItemClicked.tagId(tagId: String?) = this.apply { adding("TagId", tagId) }

    /**
     * AnalyticsId ties the clicked item to content. It is nullable, like every AnalyticsId builder
     * here.
     */
    fun Tracked.IAC.Events.ItemClicked.analyticsId(analyticsId: String?) =
            this.apply { adding("AnalyticsId", analyticsId) }

    // </editor-fold>

    // <editor-fold desc="ItemShared">

    fun Tracked.IAC.Events.ItemShared.tagId(tagId: String?) = this.apply { adding("TagId", tagId) }

    /**
     * ItemShared carries the same TagId and AnalyticsId pair as ItemClicked.
     */
    fun Tracked.IAC.Events.ItemShared.analyticsId(analyticsId: String?) =
            this.apply { adding("AnalyticsId", analyticsId) }

    // </editor-fold>

    // <editor-fold desc="SharedWithApp">

    fun Tracked.IAC.Events.SharedWithApp.appName(appName: String) = this.apply {
        // This body spans several lines, unlike the one-line IAC builders, but it still returns
        // the SharedWithApp through apply.
        adding("AppName", appName)
    }

    // </editor-fold>

    // <editor-fold desc="TagFeedClosed">

    fun Tracked.IAC.Events.TagFeedClosed.tagId(tagId: String?) = this.apply { adding("TagId", tagId) }

    /**
     * TagFeedClosed takes TagId and OpenDuration, the same pair as FeedClosed, under a different
     * reported string.
     */
    fun Tracked.IAC.Events.TagFeedClosed.openDuration(openDuration: Int?) =
            this.apply { adding("OpenDuration", openDuration) }

    // </editor-fold>

    // <editor-fold desc="TagFeedRefreshed">

    fun Tracked.IAC.Events.TagFeedRefreshed.tagId(tagId: String?) = this.apply { adding("TagId", tagId) }

    // </editor-fold>

    // <editor-fold desc="TagFeedPagination">

    fun Tracked.IAC.Events.TagFeedPagination.tagId(tagId: String?) = this.apply { adding("TagId", tagId) }

    // </editor-fold>

    // <editor-fold desc="TagFeed">

    fun Tracked.IAC.Screens.TagFeed.tagId(tagId: String?) = this.apply { adding("TagId", tagId) }

    // </editor-fold>

    // <editor-fold desc="DynamicContentScrolled">

    fun Tracked.IAC.Events.DynamicContentScrolled.analyticsId(analyticsId: String?) =
            this.apply { adding("AnalyticsId", analyticsId) }

    /**
     * DynamicContentScrolled adds ScrollType next to its AnalyticsId.
     */
    fun Tracked.IAC.Events.DynamicContentScrolled.scrollType(scrollType: String?) =
            this.apply { adding("ScrollType", scrollType) }

    // </editor-fold>

    // <editor-fold desc="DynamicContent">

    fun Tracked.IAC.Screens.DynamicContent.analyticsId(analyticsId: String?) =
            this.apply { adding("AnalyticsId", analyticsId) }

    // </editor-fold>

    // <editor-fold desc="DynamicDeepLinkExecuted">

    fun Tracked.IAC.Events.DynamicDeepLinkExecuted.deeplink(deeplink: String?) =
            this.apply { adding("Deeplink", deeplink) }

    /**
     * AnalyticsId for the dynamic deep-link event, chained with the Deeplink builder above.
     */
    fun Tracked.IAC.Events.DynamicDeepLinkExecuted.analyticsId(analyticsId: String?) =
            this.apply { adding("AnalyticsId", analyticsId) }

    // </editor-fold>

    // <editor-fold desc="ArticleClosed">

    fun Tracked.IAC.Events.ArticleClosed.analyticsId(analyticsId: String?) =
            this.apply { adding("AnalyticsId", analyticsId) }

    /**
     * ArticleClosed takes AnalyticsId and OpenDuration, the article counterpart of the feed close
     * events.
     */
    fun Tracked.IAC.Events.ArticleClosed.openDuration(openDuration: Int?) =
            this.apply { adding("OpenDuration", openDuration) }

    // <editor-fold desc="ArticleScrolled">

    fun Tracked.IAC.Events.ArticleScrolled.analyticsId(analyticsId: String?) =
            this.apply { adding("AnalyticsId", analyticsId) }

    /**
     * ArticleScrolled takes AnalyticsId and ScrollType.
     */
    fun Tracked.IAC.Events.ArticleScrolled.scrollType(scrollType: String?) =
            this.apply { adding("ScrollType", scrollType) }

    // </editor-fold>

    // <editor-fold desc="ArticleBackButtonClicked">

    fun Tracked.IAC.Events.ArticleBackButtonClicked.analyticsId(analyticsId: String?) =
            this.apply { adding("AnalyticsId", analyticsId) }

    // </editor-fold>

    // <editor-fold desc="ArticleExternalLinkClicked">

    fun Tracked.IAC.Events.ArticleExternalLinkClicked.analyticsId(analyticsId: String?) =
            this.apply { adding("AnalyticsId", analyticsId) }

    // </editor-fold>

    // <editor-fold desc="ArticleBottomReached">

    fun Tracked.IAC.Events.ArticleBottomReached.analyticsId(analyticsId: String?) =
        this.apply { adding("AnalyticsId", analyticsId) }

    // </editor-fold>

    // <editor-fold desc="Article">

    fun Tracked.IAC.Screens.Article.analyticsId(analyticsId: String?) =
        this.apply { adding("AnalyticsId", analyticsId) }

    // </editor-fold>

    // <editor-fold desc="ArticleWebDeepLinkExecuted">

    fun Tracked.IAC.Events.ArticleWebDeepLinkExecuted.analyticsId(analyticsId: String?) =
        this.apply { adding("AnalyticsId", analyticsId) }

    // </editor-fold>

    // </editor-fold>

    // <editor-fold desc="IAM">

    // <editor-fold desc="Revealed">
    fun Tracked.IAM.Events.Revealed.messageId(messageId: String) = this.apply { adding("MessageId", messageId) }
    /**
     * AnalyticsId is the only nullable key among the Revealed builders. MessageId and MessageType
     * must be given.
     */
    fun Tracked.IAM.Events.Revealed.analyticsId(analyticsId: String?) = this.apply { adding("AnalyticsId", analyticsId) }
    /**
     * MessageType is a required String on all four IAM events.
     */
    fun Tracked.IAM.Events.Revealed.messageType(messageType: String) = this.apply { adding("MessageType", messageType) }
    // </editor-fold>

    // <editor-fold desc="Expanded">
    fun Tracked.IAM.Events.Expanded.messageId(messageId: String) = this.apply { adding("MessageId", messageId) }
    /**
     * Expanded takes the same three keys as Revealed.
     */
    fun Tracked.IAM.Events.Expanded.analyticsId(analyticsId: String?) = this.apply { adding("AnalyticsId", analyticsId) }
    fun Tracked.IAM.Events.Expanded.messageType(messageType: String) = this.apply { adding("MessageType", messageType) }
    // </editor-fold>

    // <editor-fold desc="ActionExecuted">
    fun Tracked.IAM.Events.ActionExecuted.messageId(messageId: String) = this.apply { adding("MessageId", messageId) }
    /**
     * ActionExecuted takes the same three keys as Revealed.
     */
    fun Tracked.IAM.Events.ActionExecuted.analyticsId(analyticsId: String?) = this.apply { adding("AnalyticsId", analyticsId) }
    fun Tracked.IAM.Events.ActionExecuted.messageType(messageType: String) = this.apply { adding("MessageType", messageType) }
    // </editor-fold>

    // <editor-fold desc="Dismissed">
    fun Tracked.IAM.Events.Dismissed.messageId(messageId: String) = this.apply { adding("MessageId", messageId) }
    /**
     * Dismissed takes the same three keys plus Collapsed, below.
     */
    fun Tracked.IAM.Events.Dismissed.analyticsId(analyticsId: String?) = this.apply { adding("AnalyticsId", analyticsId) }
    fun Tracked.IAM.Events.Dismissed.messageType(messageType: String) = this.apply { adding("MessageType", messageType) }
    /**
     * Collapsed is Boolean?, so null can be passed when the state is unknown. Only Dismissed has
     * this key.
     */
    fun Tracked.IAM.Events.Dismissed.collapsed(collapsed: Boolean?) = this.apply { adding("Collapsed", collapsed) }
    // </editor-fold>

    // </editor-fold>

    // <editor-fold desc="Set HourlyScreenType as property">

    fun Tracked.HourlyDetails.Screens.HourlyDetails.hourlyScreenType(hourlyScreenType: String) =
        this.apply { adding("HourlyScreenType", hourlyScreenType) }

    /**
     * GraphScrolled, GetPremuimClicked and ParamClicked share the HourlyScreenType key with the
     * HourlyDetails screen builder above, so screen and events can be grouped by type.
     */
    fun Tracked.HourlyDetails.Events.GraphScrolled.hourlyScreenType(hourlyScreenType: String) =
        this.apply { adding("HourlyScreenType", hourlyScreenType) }

    /**
     * Required HourlyScreenType for GetPremuimClicked.
     */
    fun Tracked.HourlyDetails.Events.GetPremuimClicked.hourlyScreenType(hourlyScreenType: String) =
        this.apply { adding("HourlyScreenType", hourlyScreenType) }

    /**
     * ParamClicked takes HourlyScreenType, ParamType and IsPrimaryPollutant, all non-null.
     */
    fun Tracked.HourlyDetails.Events.ParamClicked.hourlyScreenType(hourlyScreenType: String) =
        this.apply { adding("HourlyScreenType", hourlyScreenType) }

    /**
     * Same ParamType key as DailyCard ChangeWeatherParam.
     */
    fun Tracked.HourlyDetails.Events.ParamClicked.paramType(paramType: String) =
        this.apply { adding("ParamType", paramType) }

    /**
     * IsPrimaryPollutant is a non-null Boolean, so each ParamClicked that uses it records true or
     * false.
     */
    fun Tracked.HourlyDetails.Events.ParamClicked.isPrimaryPollutant(isPrimaryPollutant: Boolean) =
        this.apply { adding("IsPrimaryPollutant", isPrimaryPollutant) }
    /**
     * The receiver has no Tracked prefix. Inside this object the nested LocationAlerts resolves
     * first, so this still targets Tracked.LocationAlerts.Events.DailyOff.
     */
    fun LocationAlerts.Events.DailyOff.targetLocationLat(targetLocationLat: Double?) = apply {
        adding("TargetLocationLat", targetLocationLat)
    }

    /**
     * Longitude for DailyOff.
     */
    fun LocationAlerts.Events.DailyOff.targetLocationLon(targetLocationLon: Double?) = apply {
        adding("TargetLocationLon", targetLocationLon)
    }
    /**
     * Location type for DailyOff, completing its three keys.
     */
    fun LocationAlerts.Events.DailyOff.locationType(locationType: String?) = apply {
        adding("LocationType", locationType)
    }

    /**
     * DailyOn gets latitude and longitude here and its locationType further down, next to the
     * PrecipOff builders.
     */
    fun LocationAlerts.Events.DailyOn.targetLocationLat(targetLocationLat: Double?) = apply {
        adding("TargetLocationLat", targetLocationLat)
    }

    /**
     * Longitude for DailyOn.
     */
    fun LocationAlerts.Events.DailyOn.targetLocationLon(targetLocationLon: Double?) = apply {
        adding("TargetLocationLon", targetLocationLon)
    }

    /**
     * PushNotificationOpened extends TrackableBreadcrumbs, and adding is called on it here, so
     * adding is reachable on that base type too. These builders attach AlertType and the target
     * coordinates.
     */
    fun Lifecycle.Events.PushNotificationOpened.alertType(alertType: String?) = apply {
        adding("AlertType", alertType)
    }

    /**
     * Latitude of the location the notification refers to, nullable.
     */
    fun Lifecycle.Events.PushNotificationOpened.targetLocationLat(targetLocationLat: Double?) = apply {
        adding("TargetLocationLat", targetLocationLat)
    }

    /**
     * Longitude of the same location, nullable.
     */
    fun Lifecycle.Events.PushNotificationOpened.targetLocationLon(targetLocationLon: Double?) = apply {
        adding("TargetLocationLon", targetLocationLon)
    }


    /**
     * IsPremiumUser is a non-null Boolean on both LightningCard events, so each send that uses it
     * records true or false.
     */
    fun LightningCard.Events.Clicked.isPremiumUser(isPremiumUser: Boolean) = apply {
        adding("IsPremiumUser", isPremiumUser)
    }

    /**
     * Same key for the Show event.
     */
    fun LightningCard.Events.Show.isPremiumUser(isPremiumUser: Boolean) = apply {
        adding("IsPremiumUser", isPremiumUser)
    }

    /**
     * The subscribe button type is a required String.
     */
    fun LightningDetails.Events.DetailsBuyButtonClicked.lightningsSubscribeButtonType(lightningsSubscribeButtonType: String) = apply {
        adding("LightningsSubscribeButtonType", lightningsSubscribeButtonType)
    }

    /**
     * DetailsDismissed takes IsPremiumUser, the same key as the LightningCard events.
     */
    fun LightningDetails.Events.DetailsDismissed.isPremiumUser(isPremiumUser: Boolean) = apply {
        adding("IsPremiumUser", isPremiumUser)
    }

    /**
     * The Details screen also takes IsPremiumUser, matching the dismiss event.
     */
    fun LightningDetails.Screens.Details.isPremiumUser(isPremiumUser: Boolean) = apply {
        adding("IsPremiumUser", isPremiumUser)
    }





    /**
     * The tip tab type is a required String. It is the only builder for DetailsTabClicked.
     */
    fun LightningDetails.Events.DetailsTabClicked.tipTabType(tipTabType: String) = apply {
        adding("TipTabType", tipTabType)
    }


    /**
     * IAPTable uses the same PlanType and ScreenId keys as IAP, attached to the IAPTable classes.
     */
    fun IAPTable.Events.BuyButtonClicked.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    /**
     * Nullable ScreenId for the IAPTable buy click.
     */
    fun IAPTable.Events.BuyButtonClicked.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }

    /**
     * Cancelled in IAPTable takes PlanType and ScreenId, like IAP Cancelled.
     */
    fun IAPTable.Events.Cancelled.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    /**
     * Nullable ScreenId for IAPTable Cancelled.
     */
    fun IAPTable.Events.Cancelled.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }



    /**
     * The IAPTable Main screen takes a required PlanType.
     */
    fun IAPTable.Screens.Main.planType(planType: String) = apply {
        adding("PlanType", planType)
    }



    /**
     * Nullable ScreenId for the IAPTable Main screen.
     */
    fun IAPTable.Screens.Main.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }


    /**
     * PlanType for the IAPTable post-onboarding screen.
     */
    fun IAPTable.Screens.PostOnboardingMain.planType(planType: String) = apply {
        adding("PlanType", planType)
    }


    /**
     * Nullable ScreenId for the IAPTable post-onboarding screen.
     */
    fun IAPTable.Screens.PostOnboardingMain.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }


    /**
     * IAPTable PurchaseFailed takes PlanType and ErrorCode but no PurchaseReferer, unlike IAP
     * PurchaseFailed.
     */
    fun IAPTable.Events.PurchaseFailed.planType(planType: String) = apply {
        adding("PlanType", planType)
    }
    /**
     * A required Int, like the IAP error code.
     */
    fun IAPTable.Events.PurchaseFailed.errorCode(errorCode: Int) = apply {
        adding("ErrorCode", errorCode)
    }

    /**
     * SkipClicked takes PlanType and ScreenId.
     */
    fun IAPTable.Events.SkipClicked.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    fun IAPTable.Events.SkipClicked.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }

    /**
     * IAPTable Success takes PlanType and ScreenId. IAP Success additionally takes
     * PurchaseReferer.
     */
    fun IAPTable.Events.Success.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    fun IAPTable.Events.Success.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }

    /**
     * LightningCard events get isPremiumUser through the builders above. Screens declares nothing.
     */
    object LightningCard {
        object Events {
            class Clicked : Trackable("LightningCard_Clicked")
            class Show : Trackable("LightningCard_Show")
        }

        object Screens
    }

    /**
     * IAPCard events each take only PlanType, through the builders further down.
     */
    object IAPCard {

        object Events {
            class BuyButtonClicked : Trackable("IAPCard_Buy_Button_Clicked")
            class Failed : Trackable("IAPCard_Failed")
            class Success : Trackable("IAPCard_Success")
        }

        object Screens
    }

    /**
     * Revolver buy builders. RevolverIndex is a required Int, while the previous index and
     * previous feature id are nullable, for example on the first item shown.
     */
    fun IAP.Events.RevolverBuyButtonClicked.previousRevolverFeatureID(previousRevolverFeatureID: String?) = apply {
        adding("PreviousRevolverFeatureID", previousRevolverFeatureID)
    }

    /**
     * revolverIndex is a plain Int with no range check.
     */
    fun IAP.Events.RevolverBuyButtonClicked.revolverIndex(revolverIndex: Int) = apply {
        adding("RevolverIndex", revolverIndex)
    }

    /**
     * previousRevolverIndex is Int?, so null can stand for no earlier item.
     */
    fun IAP.Events.RevolverBuyButtonClicked.previousRevolverIndex(previousRevolverIndex: Int?) = apply {
        adding("PreviousRevolverIndex", previousRevolverIndex)
    }

    /**
     * PlanType for the revolver buy click.
     */
    fun IAP.Events.RevolverBuyButtonClicked.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    /**
     * The key is Referrer here, not the PurchaseReferer used by IAP Success and PurchaseFailed.
     */
    fun IAP.Events.RevolverBuyButtonClicked.referrer(referrer: String?) = apply {
        adding("Referrer", referrer)
    }

    /**
     * RevolverDismissed carries the same revolver keys as RevolverBuyButtonClicked plus a required
     * DismissType.
     */
    fun IAP.Events.RevolverDismissed.dismissType(dismissType: String) = apply {
        adding("DismissType", dismissType)
    }

    fun IAP.Events.RevolverDismissed.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    /**
     * RevolverFeatureID is required here, as on the buy click.
     */
    fun IAP.Events.RevolverDismissed.revolverFeatureID(revolverFeatureID: String) = apply {
        adding("RevolverFeatureID", revolverFeatureID)
    }

    fun IAP.Events.RevolverDismissed.revolverIndex(revolverIndex: Int) = apply {
        adding("RevolverIndex", revolverIndex)
    }

    /**
     * Nullable previous index, as on the buy click.
     */
    fun IAP.Events.RevolverDismissed.previousRevolverIndex(previousRevolverIndex: Int?) = apply {
        adding("PreviousRevolverIndex", previousRevolverIndex)
    }

    fun IAP.Events.RevolverDismissed.previousRevolverFeatureID(previousRevolverFeatureID: String?) = apply {
        adding("PreviousRevolverFeatureID", previousRevolverFeatureID)
    }

    /**
     * Nullable Referrer for the dismiss event.
     */
    fun IAP.Events.RevolverDismissed.referrer(referrer: String?) = apply {
        adding("Referrer", referrer)
    }

    /**
     * RevolverRotate takes the current and previous feature id and index, PlanType and Referrer,
     * so one rotation records both its start and its end.
     */
    fun IAP.Events.RevolverRotate.revolverFeatureID(revolverFeatureID: String) = apply {
        adding("RevolverFeatureID", revolverFeatureID)
    }

    /**
     * The previous id may be null.
     */
    fun IAP.Events.RevolverRotate.previousRevolverFeatureID(previousRevolverFeatureID: String?) = apply {
        adding("PreviousRevolverFeatureID", previousRevolverFeatureID)
    }

    /**
     * Required index after the rotation.
     */
    fun IAP.Events.RevolverRotate.revolverIndex(revolverIndex: Int) = apply {
        adding("RevolverIndex", revolverIndex)
    }

    /**
     * The previous index may be null.
     */
    fun IAP.Events.RevolverRotate.previousRevolverIndex(previousRevolverIndex: Int?) = apply {
        adding("PreviousRevolverIndex", previousRevolverIndex)
    }

    /**
     * PlanType for the rotate event.
     */
    fun IAP.Events.RevolverRotate.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    /**
     * Nullable Referrer for the rotate event.
     */
    fun IAP.Events.RevolverRotate.referrer(referrer: String?) = apply {
        adding("Referrer", referrer)
    }

    /**
     * The Revolver screen takes a subset of the event keys: feature id, plan type, index and
     * referrer, without the previous values.
     */
    fun IAP.Screens.Revolver.revolverFeatureID(revolverFeatureID: String) = apply {
        adding("RevolverFeatureID", revolverFeatureID)
    }

    /**
     * PlanType for the Revolver screen.
     */
    fun IAP.Screens.Revolver.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    /**
     * Required index for the Revolver screen.
     */
    fun IAP.Screens.Revolver.revolverIndex(revolverIndex: Int) = apply {
        adding("RevolverIndex", revolverIndex)
    }

    /**
     * Nullable Referrer for the Revolver screen.
     */
    fun IAP.Screens.Revolver.referrer(referrer: String?) = apply {
        adding("Referrer", referrer)
    }

    /**
     * IAP SkipClicked takes PlanType and ScreenId.
     */
    fun IAP.Events.SkipClicked.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    /**
     * Nullable ScreenId for IAP SkipClicked.
     */
    fun IAP.Events.SkipClicked.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }

    /**
     * IAP Success takes PlanType, PurchaseReferer and ScreenId.
     */
    fun IAP.Events.Success.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    /**
     * The PurchaseReferer key, matching IAP PurchaseFailed.
     */
    fun IAP.Events.Success.purchaseReferer(purchaseReferer: String?) = apply {
        adding("PurchaseReferer", purchaseReferer)
    }

    /**
     * Nullable ScreenId for IAP Success.
     */
    fun IAP.Events.Success.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }

    /**
     * IAPCard buy click takes only PlanType.
     */
    fun IAPCard.Events.BuyButtonClicked.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    /**
     * IAPCard Failed takes only PlanType, with no error code key.
     */
    fun IAPCard.Events.Failed.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    /**
     * IAPCard Success takes only PlanType.
     */
    fun IAPCard.Events.Success.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    /**
     * locationType for DailyOn, completing its three location keys together with the latitude and
     * longitude builders above.
     */
    fun LocationAlerts.Events.DailyOn.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * Each LocationAlerts toggle event, and each precip start and stop event, gets the same three
     * nullable keys through one-line apply builders.
     */
    fun LocationAlerts.Events.PrecipOff.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun LocationAlerts.Events.PrecipOff.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun LocationAlerts.Events.PrecipOff.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * PrecipOn keys.
     */
    fun LocationAlerts.Events.PrecipOn.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun LocationAlerts.Events.PrecipOn.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun LocationAlerts.Events.PrecipOn.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * PrecipStarts keys.
     */
    fun LocationAlerts.Events.PrecipStarts.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun LocationAlerts.Events.PrecipStarts.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun LocationAlerts.Events.PrecipStarts.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * PrecipStops keys.
     */
    fun LocationAlerts.Events.PrecipStops.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun LocationAlerts.Events.PrecipStops.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun LocationAlerts.Events.PrecipStops.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * SevereOff keys.
     */
    fun LocationAlerts.Events.SevereOff.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun LocationAlerts.Events.SevereOff.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun LocationAlerts.Events.SevereOff.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * SevereOn keys.
     */
    fun LocationAlerts.Events.SevereOn.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun LocationAlerts.Events.SevereOn.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun LocationAlerts.Events.SevereOn.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * LocationBarScrolled carries only ScrollType.
     */
    fun Locations.Events.LocationBarScrolled.scrollType(scrollType: String?) = apply { adding("ScrollType", scrollType) }

    /**
     * SaveLocationClicked here is Tracked.Locations.Events.SaveLocationClicked. ActivitiesCard has
     * a class of the same simple name with only a ScreenId builder.
     */
    fun Locations.Events.SaveLocationClicked.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Locations.Events.SaveLocationClicked.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Locations.Events.SaveLocationClicked.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * SavedLocationClick takes the same three location keys.
     */
    fun Locations.Events.SavedLocationClick.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Locations.Events.SavedLocationClick.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Locations.Events.SavedLocationClick.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * Source is nullable, and it is the only key on SavedLocationsClicked.
     */
    fun Locations.Events.SavedLocationsClicked.source(source: String?) = apply { adding("Source", source) }

    /**
     * UnsaveLocationClicked mirrors SaveLocationClicked, so save and unsave carry the same keys.
     */
    fun Locations.Events.UnsaveLocationClicked.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Locations.Events.UnsaveLocationClicked.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Locations.Events.UnsaveLocationClicked.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * Map here resolves to Tracked.Map, not kotlin.collections.Map, because the nested object
     * shadows the default import inside Tracked. Count is a required Int.
     */
    fun Map.Events.MapLoadedForLocations.count(count: Int) = apply { adding("Count", count) }
    /**
     * A required Count for the severe-alerts map load.
     */
    fun Map.Events.MapLoadedForSevereWeatherAlerts.count(count: Int) = apply { adding("Count", count) }
    /**
     * Layer change, sent as separate From and To keys. Either may be null.
     */
    fun Map.Events.LayerSelected.changedFromLayerType(changedFromLayerType: String?) = apply { adding("ChangedFromLayerType", changedFromLayerType) }
    /**
     * The To half of the layer change.
     */
    fun Map.Events.LayerSelected.changedToLayerType(changedToLayerType: String?) = apply { adding("ChangedToLayerType", changedToLayerType) }

    /**
     * Toggle is a non-null Boolean giving the new state.
     */
    fun Map.Events.LayerSevereToggle.toggle(toggle: Boolean) = apply { adding("Toggle", toggle) }

    /**
     * The toggle type is sent as a required String, not as a Boolean like LayerSevereToggle.
     */
    fun Map.Events.LightningsToggle.mapLightningsToggleType(mapLightningsToggleType: String) = apply { adding("MapLightningsToggleType", mapLightningsToggleType) }

    /**
     * LocationSelected takes the three location keys.
     */
    fun Map.Events.LocationSelected.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.LocationSelected.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Map.Events.LocationSelected.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * LocationTooltipClicked adds a required IsExpandedTooltip to the location keys.
     */
    fun Map.Events.LocationTooltipClicked.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.LocationTooltipClicked.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    /**
     * The tooltip state is a non-null Boolean.
     */
    fun Map.Events.LocationTooltipClicked.isExpandedTooltip(isExpandedTooltip: Boolean) = apply { adding("IsExpandedTooltip", isExpandedTooltip) }
    fun Map.Events.LocationTooltipClicked.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * LocationTooltipShow carries the same four keys as the click, so show and click can be
     * paired.
     */
    fun Map.Events.LocationTooltipShow.isExpandedTooltip(isExpandedTooltip: Boolean) = apply { adding("IsExpandedTooltip", isExpandedTooltip) }
    fun Map.Events.LocationTooltipShow.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.LocationTooltipShow.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Map.Events.LocationTooltipShow.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * The SWA icon and tooltip events take coordinates and a nullable Severity, and no
     * LocationType.
     */
    fun Map.Events.SWAIconClicked.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.SWAIconClicked.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    /**
     * Severity is a nullable String.
     */
    fun Map.Events.SWAIconClicked.severity(severity: String?) = apply { adding("Severity", severity) }

    /**
     * SWAIconShow keys.
     */
    fun Map.Events.SWAIconShow.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.SWAIconShow.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Map.Events.SWAIconShow.severity(severity: String?) = apply { adding("Severity", severity) }

    /**
     * SWATooltipClicked keys.
     */
    fun Map.Events.SWATooltipClicked.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.SWATooltipClicked.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Map.Events.SWATooltipClicked.severity(severity: String?) = apply { adding("Severity", severity) }

    /**
     * The timeline pause and play clicks take the three location keys.
     */
    fun Map.Events.TimelinePauseClicked.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.TimelinePauseClicked.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Map.Events.TimelinePauseClicked.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * TimelinePlayClicked keys.
     */
    fun Map.Events.TimelinePlayClicked.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.TimelinePlayClicked.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }
    fun Map.Events.TimelinePlayClicked.locationType(locationType: String?) = apply { adding("LocationType", locationType) }

    /**
     * TimelinePlayFailed gets latitude and longitude here and its locationType after the Offline
     * object.
     */
    fun Map.Events.TimelinePlayFailed.targetLocationLat(targetLocationLat: Double?) = apply { adding("TargetLocationLat", targetLocationLat) }
    fun Map.Events.TimelinePlayFailed.targetLocationLon(targetLocationLon: Double?) = apply { adding("TargetLocationLon", targetLocationLon) }

    /**
     * Declared between Map builders. Declaration order inside an object does not affect name
     * resolution, so the Offline builders further down compile either way.
     */
    object Offline {

        /**
         * Declares nothing.
         */
        object Screens


        object Events {
            /**
             * AppNetworkChanged takes a required Status and an Int Threshold.
             */
            class AppNetworkChanged : Trackable("Offline_App_Network_Changed")

            /**
             * DeviceNetworkChanged takes only Status.
             */
            class DeviceNetworkChanged : Trackable("Offline_Device_Network_Changed")

            /**
             * Offline.Events.TryAgainClicked reports Offline_Try_Again_Clicked, a different string
             * from Errors.Events.TryAgainClicked.
             */
            class TryAgainClicked : Trackable("Offline_Try_Again_Clicked")

            /**
             * WeatherDataFreshness takes a Date, a location name, plain coordinates and a location
             * type.
             */
            class WeatherDataFreshness : Trackable("Offline_Weather_Data_Freshness")

        }
    }
    /**
     * Completes TimelinePlayFailed's location keys. Its latitude and longitude builders sit above
     * the Offline object.
     */
    fun Map.Events.TimelinePlayFailed.locationType(locationType: String?): Map.Events.TimelinePlayFailed =
        apply { adding("LocationType", locationType) }

    /**
     * TimelinePlayStarted takes the three location keys.
     */
    fun Map.Events.TimelinePlayStarted.locationType(locationType: String?): Map.Events.TimelinePlayStarted =
        apply { adding("LocationType", locationType) }

    fun Map.Events.TimelinePlayStarted.targetLocationLat(targetLocationLat: Double?): Map.Events.TimelinePlayStarted =
        apply { adding("TargetLocationLat", targetLocationLat) }

    fun Map.Events.TimelinePlayStarted.targetLocationLon(targetLocationLon: Double?): Map.Events.TimelinePlayStarted =
        apply { adding("TargetLocationLon", targetLocationLon) }

    /**
     * TimelineScrolled carries the nullable ScrollType key.
     */
    fun Map.Events.TimelineScrolled.scrollType(scrollType: String?): Map.Events.TimelineScrolled =
        apply { adding("ScrollType", scrollType) }

    /**
     * ZoomType is nullable, and it is the only key on Zoomed. Panned has no builders.
     */
    fun Map.Events.Zoomed.zoomType(zoomType: String?): Map.Events.Zoomed =
        apply { adding("ZoomType", zoomType) }

    /**
     * ScreenId is nullable on every NowcastCard builder.
     */
    fun NowcastCard.Events.BuyPremuimClicked.screenId(screenId: String?): NowcastCard.Events.BuyPremuimClicked =
        apply { adding("ScreenId", screenId) }

    /**
     * CTAClicked, Clicked and Show each take a required IsPremiumUser plus ScreenId.
     */
    fun NowcastCard.Events.CTAClicked.isPremiumUser(isPremiumUser: Boolean): NowcastCard.Events.CTAClicked =
        apply { adding("IsPremiumUser", isPremiumUser) }

    fun NowcastCard.Events.CTAClicked.screenId(screenId: String?): NowcastCard.Events.CTAClicked =
        apply { adding("ScreenId", screenId) }

    /**
     * IsPremiumUser for Clicked.
     */
    fun NowcastCard.Events.Clicked.isPremiumUser(isPremiumUser: Boolean): NowcastCard.Events.Clicked =
        apply { adding("IsPremiumUser", isPremiumUser) }

    fun NowcastCard.Events.Clicked.screenId(screenId: String?): NowcastCard.Events.Clicked =
        apply { adding("ScreenId", screenId) }

    /**
     * GraphSkimmed takes only ScreenId.
     */
    fun NowcastCard.Events.GraphSkimmed.screenId(screenId: String?): NowcastCard.Events.GraphSkimmed =
        apply { adding("ScreenId", screenId) }

    /**
     * IsPremiumUser for Show.
     */
    fun NowcastCard.Events.Show.isPremiumUser(isPremiumUser: Boolean): NowcastCard.Events.Show =
        apply { adding("IsPremiumUser", isPremiumUser) }

    fun NowcastCard.Events.Show.screenId(screenId: String?): NowcastCard.Events.Show =
        apply { adding("ScreenId", screenId) }

    /**
     * TimeClicked takes only ScreenId.
     */
    fun NowcastCard.Events.TimeClicked.screenId(screenId: String?): NowcastCard.Events.TimeClicked =
        apply { adding("ScreenId", screenId) }

    /**
     * Status is a required String. AppNetworkChanged also takes an Int Threshold.
     */
    fun Offline.Events.AppNetworkChanged.status(status: String): Offline.Events.AppNetworkChanged =
        apply { adding("Status", status) }

    /**
     * Threshold is an Int with no unit or range check here.
     */
    fun Offline.Events.AppNetworkChanged.threshold(threshold: Int): Offline.Events.AppNetworkChanged =
        apply { adding("Threshold", threshold) }

    /**
     * DeviceNetworkChanged gets Status only.
     */
    fun Offline.Events.DeviceNetworkChanged.status(status: String): Offline.Events.DeviceNetworkChanged =
        apply { adding("Status", status) }

    /**
     * Type is a required String.
     */
    fun Offline.Events.TryAgainClicked.type(type: String): Offline.Events.TryAgainClicked =
        apply { adding("Type", type) }

    /**
     * The Date object itself is passed to adding. No formatting happens in this builder.
     */
    fun Offline.Events.WeatherDataFreshness.dataSaveTime(dataSaveTime: Date): Offline.Events.WeatherDataFreshness =
        apply { adding("DataSaveTime", dataSaveTime) }

    /**
     * LocationName is a required String.
     */
    fun Offline.Events.WeatherDataFreshness.locationName(locationName: String): Offline.Events.WeatherDataFreshness =
        apply { adding("LocationName", locationName) }

    /**
     * Latitude and Longitude here are non-null Double keys, unlike the nullable TargetLocationLat
     * and TargetLocationLon used elsewhere.
     */
    fun Offline.Events.WeatherDataFreshness.latitude(latitude: Double): Offline.Events.WeatherDataFreshness =
        apply { adding("Latitude", latitude) }

    fun Offline.Events.WeatherDataFreshness.longitude(longitude: Double): Offline.Events.WeatherDataFreshness =
        apply { adding("Longitude", longitude) }

    /**
     * LocationType stays nullable, as in the other builders.
     */
    fun Offline.Events.WeatherDataFreshness.locationType(locationType: String?): Offline.Events.WeatherDataFreshness =
        apply { adding("LocationType", locationType) }

    /**
     * OnboardingStep is a required Int on every Onboarding builder below, except
     * onboardingSetLocationType.
     */
    fun Onboarding.Events.ActivitiesCTAClicked.onboardingStep(onboardingStep: Int): Onboarding.Events.ActivitiesCTAClicked =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.ActivitiesSkipped.onboardingStep(onboardingStep: Int): Onboarding.Events.ActivitiesSkipped =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.Completed.onboardingStep(onboardingStep: Int): Onboarding.Events.Completed =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.EventsCTAClicked.onboardingStep(onboardingStep: Int): Onboarding.Events.EventsCTAClicked =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.EventsSkipped.onboardingStep(onboardingStep: Int): Onboarding.Events.EventsSkipped =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.PermissionsCTAClicked.onboardingStep(onboardingStep: Int): Onboarding.Events.PermissionsCTAClicked =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.PermissionsSkipped.onboardingStep(onboardingStep: Int): Onboarding.Events.PermissionsSkipped =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.SaveLocationCTAClicked.onboardingStep(onboardingStep: Int): Onboarding.Events.SaveLocationCTAClicked =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.SaveLocationSkipped.onboardingStep(onboardingStep: Int): Onboarding.Events.SaveLocationSkipped =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.SetHomeClicked.onboardingStep(onboardingStep: Int): Onboarding.Events.SetHomeClicked =
        apply { adding("OnboardingStep", onboardingStep) }

    /**
     * The only non-step key in Onboarding. It is nullable.
     */
    fun Onboarding.Events.SetLocation.onboardingSetLocationType(onboardingSetLocationType: String?): Onboarding.Events.SetLocation =
        apply { adding("OnboardingSetLocationType", onboardingSetLocationType) }

    fun Onboarding.Events.SetLocation.onboardingStep(onboardingStep: Int): Onboarding.Events.SetLocation =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Events.SetWorkClicked.onboardingStep(onboardingStep: Int): Onboarding.Events.SetWorkClicked =
        apply { adding("OnboardingStep", onboardingStep) }

    /**
     * Onboarding screen classes take the same OnboardingStep key as the events, so a screen and
     * its CTA or skip event can share a step number.
     */
    fun Onboarding.Screens.Activities.onboardingStep(onboardingStep: Int): Onboarding.Screens.Activities =
        apply { adding("OnboardingStep", onboardingStep) }

    /**
     * Onboarding.Screens.Events is a screen class that happens to be named Events, not an events
     * object. This receiver is one TrackableScreen.
     */
    fun Onboarding.Screens.Events.onboardingStep(onboardingStep: Int): Onboarding.Screens.Events =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Screens.Location.onboardingStep(onboardingStep: Int): Onboarding.Screens.Location =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Screens.Notifications.onboardingStep(onboardingStep: Int): Onboarding.Screens.Notifications =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Screens.Nowcast.onboardingStep(onboardingStep: Int): Onboarding.Screens.Nowcast =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Screens.Permissions.onboardingStep(onboardingStep: Int): Onboarding.Screens.Permissions =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Screens.SaveLocation.onboardingStep(onboardingStep: Int): Onboarding.Screens.SaveLocation =
        apply { adding("OnboardingStep", onboardingStep) }

    fun Onboarding.Screens.Welcome.onboardingStep(onboardingStep: Int): Onboarding.Screens.Welcome =
        apply { adding("OnboardingStep", onboardingStep) }

    /**
     * POB builders use the key OBStepIndex, which is distinct from OnboardingStep above.
     */
    fun POB.Events.BackButtonClicked.obStepIndex(obStepIndex: Int): POB.Events.BackButtonClicked =
        apply { adding("OBStepIndex", obStepIndex) }

    /**
     * Successfully is a non-null Boolean.
     */
    fun POB.Events.FinishedOnboarding.successfully(successfully: Boolean): POB.Events.FinishedOnboarding =
        apply { adding("Successfully", successfully) }

    /**
     * TotalTimeInSeconds is a Double, so fractional seconds pass through unchanged.
     */
    fun POB.Events.FinishedOnboarding.totalTimeInSeconds(totalTimeInSeconds: Double): POB.Events.FinishedOnboarding =
        apply { adding("TotalTimeInSeconds", totalTimeInSeconds) }

    /**
     * POB step CTA and skip events take OBStepIndex plus five Array<String>? keys: POBAlerts,
     * POBActivities, POBHealth, POBInterests and POBLocations.
     */
    fun POB.Events.StepActivitiesCTAClicked.obStepIndex(obStepIndex: Int): POB.Events.StepActivitiesCTAClicked =
        apply { adding("OBStepIndex", obStepIndex) }

    /**
     * The array itself, not a joined string, is passed to adding. Null is accepted.
     */
    fun POB.Events.StepActivitiesCTAClicked.pobAlerts(pobAlerts: Array<String>?): POB.Events.StepActivitiesCTAClicked =
        apply { adding("POBAlerts", pobAlerts) }

    fun POB.Events.StepActivitiesCTAClicked.pobActivities(pobActivities: Array<String>?): POB.Events.StepActivitiesCTAClicked =
        apply { adding("POBActivities", pobActivities) }

    fun POB.Events.StepActivitiesCTAClicked.pobHealth(pobHealth: Array<String>?): POB.Events.StepActivitiesCTAClicked =
        apply { adding("POBHealth", pobHealth) }

    fun POB.Events.StepActivitiesCTAClicked.pobInterests(pobInterests: Array<String>?): POB.Events.StepActivitiesCTAClicked =
        apply { adding("POBInterests", pobInterests) }

    fun POB.Events.StepActivitiesCTAClicked.pobLocations(pobLocations: Array<String>?): POB.Events.StepActivitiesCTAClicked =
        apply { adding("POBLocations", pobLocations) }

    /**
     * Each POB step screen gets only OBStepIndex. The selection arrays go on the CTA and skip
     * events.
     */
    fun POB.Screens.StepActivities.obStepIndex(obStepIndex: Int): POB.Screens.StepActivities =
        apply { adding("OBStepIndex", obStepIndex) }

    /**
     * The skip event takes the same five arrays as the CTA event, so both outcomes of a step can
     * carry the current selections.
     */
    fun POB.Events.StepActivitiesSkipClicked.pobAlerts(pobAlerts: Array<String>?): POB.Events.StepActivitiesSkipClicked =
        apply { adding("POBAlerts", pobAlerts) }

    fun POB.Events.StepActivitiesSkipClicked.pobActivities(pobActivities: Array<String>?): POB.Events.StepActivitiesSkipClicked =
        apply { adding("POBActivities", pobActivities) }

    fun POB.Events.StepActivitiesSkipClicked.pobHealth(pobHealth: Array<String>?): POB.Events.StepActivitiesSkipClicked =
        apply { adding("POBHealth", pobHealth) }

    fun POB.Events.StepActivitiesSkipClicked.pobInterests(pobInterests: Array<String>?): POB.Events.StepActivitiesSkipClicked =
        apply { adding("POBInterests", pobInterests) }

    fun POB.Events.StepActivitiesSkipClicked.pobLocations(pobLocations: Array<String>?): POB.Events.StepActivitiesSkipClicked =
        apply { adding("POBLocations", pobLocations) }
    //region Retention
    object Retention {
        /**
         * Retention holds one event, SessionCounter, whose Count comes from the builder in the
         * Retention region below.
         */
        object Events {
            /**
             * The string has no Retention prefix.
             */
            class SessionCounter : Trackable("Session_Counter")
        }

        object Screens
    }
    //endregion Retention

    //region POB
    fun POB.Events.StepActivitiesSkipClicked.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }

    /**
     * StepAlertsCTAClicked takes the same five selection arrays and OBStepIndex as the other step
     * events.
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
     * Step index for the Alerts CTA.
     */
    fun POB.Events.StepAlertsCTAClicked.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }
    /**
     * The Alerts step screen gets only OBStepIndex.
     */
    fun POB.Screens.StepAlerts.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }

    /**
     * The Alerts skip event takes the same keys as the Alerts CTA.
     */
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

    /**
     * The Health step builders follow the same five-array-plus-index set.
     */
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
    /**
     * Step index for the Health screen.
     */
    fun POB.Screens.StepHealth.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }

    /**
     * Health skip keys.
     */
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

    /**
     * Interests step CTA keys.
     */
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
    /**
     * Step index for the Interests screen.
     */
    fun POB.Screens.StepInterests.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }

    /**
     * Interests skip keys.
     */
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
     * StepLocationsAddedLocation is the only POB event with location keys instead of the selection
     * arrays.
     */
    fun POB.Events.StepLocationsAddedLocation.targetLocationLat(targetLocationLat: Double?) = apply {
        adding("TargetLocationLat", targetLocationLat)
    }

    fun POB.Events.StepLocationsAddedLocation.targetLocationLon(targetLocationLon: Double?) = apply {
        adding("TargetLocationLon", targetLocationLon)
    }

    /**
     * Nullable LocationType for the added location.
     */
    fun POB.Events.StepLocationsAddedLocation.locationType(locationType: String?) = apply {
        adding("LocationType", locationType)
    }

    /**
     * Locations step CTA keys.
     */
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
    /**
     * Step index for the Locations screen.
     */
    fun POB.Screens.StepLocations.obStepIndex(obStepIndex: Int) = apply {
        adding("OBStepIndex", obStepIndex)
    }

    /**
     * Locations skip keys.
     */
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
     * LocationClicked takes a required SearchLocationType and the three location keys, which are
     * spread over this region and the block after the Stories types.
     */
    fun Search.Events.LocationClicked.searchLocationType(searchLocationType: String) = apply {
        adding("SearchLocationType", searchLocationType)
    }

    /**
     * Latitude for LocationClicked. Longitude and locationType come after the Stories types.
     */
    fun Search.Events.LocationClicked.targetLocationLat(targetLocationLat: Double?) = apply {
        adding("TargetLocationLat", targetLocationLat)
    }
    /**
     * Tab bar event strings have no Tabbar prefix. Each event takes a required FromTab.
     */
    object Tabbar {
        object Events {
            class AlertsClicked : Trackable("Alerts_Clicked")
            class StoriesClicked : Trackable("Stories_Clicked")
            class MapClicked : Trackable("Map_Clicked")
            class ForecastClicked : Trackable("Forecast_Clicked")
        }

        object Screens
    }

    /**
     * Settings groups event classes, several objects and screen types.
     */
    object Settings {
        object Events {
            /**
             * The four Selected events each take From and To values through the builders after the
             * Stories types.
             */
            class UnitsSelected : Trackable("Settings_Units_Selected")
            class ThemeSelected : Trackable("Settings_Theme_Selected")
            class LanguageSelected : Trackable("Settings_Language_Selected")
            class ClockSelected : Trackable("Settings_Clock_Selected")
            /**
             * An object extending TrackableScreen, placed in Events. It is one shared instance and
             * is built as a screen type.
             */
            object SettingsChanged : TrackableScreen("Settings_Changed")
            object PrecipitationChanged : TrackableScreen("Settings_Precipitation_Changed")

            /**
             * The Learn More open and close entries are also TrackableScreen objects.
             */
            object OpenedLearnMore : TrackableScreen("Settings_Learn_More_Opened")
            object ClosedLearnMore : TrackableScreen("Settings_Learn_More_Closed")
            /**
             * The Clicked events from here on have no builders in this object.
             */
            class LocationsClicked : Trackable("Settings_Locations_Clicked")
            class UnitsClicked : Trackable("Settings_Units_Clicked")
            class AppThemeClicked : Trackable("Settings_AppTheme_Clicked")
            class AlertsClicked : Trackable("Settings_Alerts_Clicked")
            class LanguageClicked : Trackable("Settings_Language_Clicked")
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
            class Units : TrackableScreen("Units_Screen")
            /**
             * Theme uses the no-argument Trackable constructor and, unlike Screens.Global,
             * overrides nothing here. Its reporting follows Trackable alone.
             */
            class Theme : Trackable()
            class Language : TrackableScreen("Language_Screen")
            /**
             * Clock is built the same way as Theme, with no string.
             */
            class Clock : Trackable()
            /**
             * SettingsScreen is a single object and Main a class, yet both pass Settings_Screen,
             * so either one is reported under that name.
             */
            object SettingsScreen : TrackableScreen("Settings_Screen")
            class Main : TrackableScreen("Settings_Screen")
            class AppTheme : TrackableScreen("AppTheme_Screen")
            class CustomUnits : TrackableScreen("CustomUnits_Screen")
        }
    }

    /**
     * Builders after the Stories types attach report, creator and scroll keys to these events.
     */
    object WeatherX {
        object Events {
            class WeatherNewsCarouselScroll : Trackable("WeatherX_WeatherNews_Carousel_Scroll")
            class CreatorProfilePageOpened : Trackable("WeatherX_Creator_Profile_Page_Opened")
            class FollowClicked : Trackable("WeatherX_Follow_Clicked")
            class UnfollowClicked : Trackable("WeatherX_Unfollow_Clicked")
            class ReportPageOpened : Trackable("WeatherX_Report_Page_Opened")
            class ReportPageScrolling : Trackable("WeatherX_Report_Page_Scroll")
            class ReportShared : Trackable("WeatherX_Report_Shared")
            class MoreReportClicked : Trackable("WeatherX_More_Reports_Clicked")
            /**
             * CardDisplay takes ReportID and a nullable LocationType.
             */
            class CardDisplay : Trackable("WeatherX_Card_Display")

            /**
             * AppWebConnected takes UserID and WebUserID, both required strings.
             */
            class AppWebConnected : Trackable("WeatherX_AppWeb_Connected")
        }
        /**
         * WeatherX screens have no builders in this object.
         */
        object Screens {
            class NewsFeed : TrackableScreen("WeatherX_NewsFeed_Screen")
            class Report : TrackableScreen("WeatherX_Report_Screen")
            class CreatorProfile : TrackableScreen("WeatherX_CreatorProfile_Screen")
        }
    }

    /**
     * Strings here start with Storm_, singular, while the object is Storms.
     */
    object Storms {
        object Events {

            /**
             * StormSwitchClicked takes a required Trigger and State.
             */
            class StormSwitchClicked : Trackable("Storm_Switch_Clicked")

            class StormSWACardClick : Trackable("Storm_SWA_Card_Click")

            /**
             * StormShared takes StormId, Target and ShareStatus, all required.
             */
            class StormShared : Trackable("Storm_Shared")
            class StormSWACardShow : Trackable("Storm_SWA_Card_Show")

            class StormShareClicked : Trackable("Storm_Share_Clicked")

            class StormModalShareClicked : Trackable("Storm_Modal_Share_Clicked")
        }

        object Screens {
            /**
             * StormsTab and StormDetail use Trackable() with no name, like Settings Theme and
             * Clock.
             */
            class StormsTab : Trackable()
            class StormDetail : Trackable()
        }
    }

    /**
     * Inside Tracked, System means this object, so java.lang.System needs its full name anywhere
     * in this object.
     */
    object System {
        object Events {
            /**
             * LocationAllow takes a nullable LocationPermissionType. LocationDeny has no builders.
             */
            class LocationAllow : Trackable("System_Location_Allow")
            class LocationDeny : Trackable("System_Location_Deny")
        }

        object Screens
    }

    /**
     * Widget events take WidgetType and WidgetSize, with extra keys on DataUpdated and
     * MainClicked.
     */
    object Widget {
        object Events {
            class Added : Trackable("Widget_Added")
            class DataUpdated : Trackable("Widget_Data_Updated")
            class Enabled : Trackable("Widget_Enabled")
            class Disabled : Trackable("Widget_Disabled")
            class MainClicked : Trackable("Widget_Main_Clicked")

            class Removed : Trackable("Widget_Removed")

            /**
             * Resize takes the same type and size keys as Added.
             */
            class Resize : Trackable("Widget_Resize")
            class LiveMapClicked : Trackable("Widget_Live_Map_Clicked")
            class PrecautionsClicked : Trackable("Widget_Precautions_Clicked")
        }
        object Screens
    }

    /**
     * Forecast events declared directly in Tracked rather than inside Forecast.Events. They are
     * reached as Tracked.ForecastBottomSheet and so on, and none of them has a builder.
     */
    class ForecastBottomSheet : Trackable("Forecast_Bottom_Sheet")
    class ForecastScrolled : Trackable("Forecast_Scrolled")
    class ForecastDailyCardClicked : Trackable("Forecast_Daily_Card_Clicked")
    class ForecastHourlyCardClicked : Trackable("Forecast_Hourly_Card_Clicked")
    class ForecastMapClicked : Trackable("Forecast_Map_Clicked")
    class ForecastAlertClicked : Trackable("Forecast_Alert_Clicked")

    /**
     * The notification permission results are also direct members of Tracked.
     */
    class NotificationsAllow : Trackable("Notifications_Allow")
    class NotificationsDeny : Trackable("Notifications_Deny")

    /**
     * Sealed and so abstract, which means NotificationCenter itself cannot be constructed. Its
     * nested classes extend Trackable directly, not NotificationCenter, so the parent only groups
     * names and a when over NotificationCenter does not cover them.
     */
    sealed class NotificationCenter : Trackable() {
        /**
         * Show reports a string ending in Clicked, so the class name and the reported name differ.
         */
        class Show : Trackable("Notification_Center_Clicked")
        class Step : Trackable("Notification_Center_Step")
        class Finished : Trackable("Notification_Center_Finished")
    }
    
    /**
     * Another sealed grouping class. Every nested type extends Trackable directly, including the
     * nested sealed groups.
     */
    sealed class StoriesScreen: Trackable() {
        /**
         * Opened reports Stories_Screen_Open, without the trailing ed.
         */
        class Opened: Trackable("Stories_Screen_Open")
        /**
         * Inside StoriesScreen, the name Settings means this class, not Tracked.Settings, so the
         * outer Settings must be qualified here.
         */
        sealed class Settings : Trackable() {
            class Open : Trackable("Stories_Screen_Settings_Open")
            class Modified : Trackable("Stories_Screen_Settings_Modified")
        }
        /**
         * Stories is again a sealed namespace. Open and Watched are the two reported events.
         */
        sealed class Stories : Trackable() {
            class Open : Trackable("Stories_Screen_Stories_Open")
            class Watched : Trackable("Stories_Screen_Stories_Watched")
        }
        /**
         * Inside Bookmark, Pulse and Natural, a bare List means the nested event class, which
         * hides kotlin.collections.List within those bodies.
         */
        sealed class Bookmark : Trackable() {
            class List : Trackable("Stories_Screen_Bookmark_List")
            class In : Trackable("Stories_Screen_Bookmark_In")
            class Out : Trackable("Stories_Screen_Bookmark_Out")
        }
        /**
         * Pulse repeats the List, In and Out trio with its own strings.
         */
        sealed class Pulse : Trackable() {
            class List : Trackable("Stories_Screen_Pulse_List")
            class In : Trackable("Stories_Screen_Pulse_In")
            class Out : Trackable("Stories_Screen_Pulse_Out")
        }
        /**
         * Natural repeats the same trio.
         */
        sealed class Natural : Trackable() {
            class List : Trackable("Stories_Screen_Natural_List")
            class In : Trackable("Stories_Screen_Natural_In")
            class Out : Trackable("Stories_Screen_Natural_Out")
        }
        /**
         * CardTapped sits directly under StoriesScreen, outside the nested groups.
         */
        class CardTapped: Trackable("Stories_Screen_Card_Tapped")
    }

    /**
     * Completes LocationClicked's keys together with the builders in the Search region above.
     */
    fun Search.Events.LocationClicked.locationType(locationType: String?): Search.Events.LocationClicked =
        apply { adding("LocationType", locationType) }

    /**
     * Nullable longitude for LocationClicked.
     */
    fun Search.Events.LocationClicked.targetLocationLon(targetLocationLon: Double?): Search.Events.LocationClicked =
        apply { adding("TargetLocationLon", targetLocationLon) }

    /**
     * LanguageSelected's From and To keys accept null, while ClockSelected and ThemeSelected below
     * require both values.
     */
    fun Settings.Events.LanguageSelected.changedFromLanguage(changedFromLanguage: String?): Settings.Events.LanguageSelected =
        apply { adding("ChangedFromLanguage", changedFromLanguage) }

    /**
     * The To half of the language change.
     */
    fun Settings.Events.LanguageSelected.changedToLanguage(changedToLanguage: String?): Settings.Events.LanguageSelected =
        apply { adding("ChangedToLanguage", changedToLanguage) }

    /**
     * The time format is required on both sides of the clock change.
     */
    fun Settings.Events.ClockSelected.changedFromTimeFormat(changedFromTimeFormat: String): Settings.Events.ClockSelected =
        apply { adding("ChangedFromTimeFormat", changedFromTimeFormat) }

    fun Settings.Events.ClockSelected.changedToTimeFormat(changedToTimeFormat: String): Settings.Events.ClockSelected =
        apply { adding("ChangedToTimeFormat", changedToTimeFormat) }

    /**
     * The app theme is required on both sides of the theme change.
     */
    fun Settings.Events.ThemeSelected.changedFromAppTheme(changedFromAppTheme: String): Settings.Events.ThemeSelected =
        apply { adding("ChangedFromAppTheme", changedFromAppTheme) }

    fun Settings.Events.ThemeSelected.changedToAppTheme(changedToAppTheme: String): Settings.Events.ThemeSelected =
        apply { adding("ChangedToAppTheme", changedToAppTheme) }

    /**
     * UnitsSelected's From and To are nullable, like the language pair.
     */
    fun Settings.Events.UnitsSelected.changedFromUnitSystem(changedFromUnitSystem: String?): Settings.Events.UnitsSelected =
        apply { adding("ChangedFromUnitSystem", changedFromUnitSystem) }

    fun Settings.Events.UnitsSelected.changedToUnitSystem(changedToUnitSystem: String?): Settings.Events.UnitsSelected =
        apply { adding("ChangedToUnitSystem", changedToUnitSystem) }

    /**
     * Each tab click takes a required FromTab string, naming the tab the user left.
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
     * Trigger and State, below, are both required on StormSwitchClicked.
     */
    fun Storms.Events.StormSwitchClicked.trigger(trigger: String): Storms.Events.StormSwitchClicked =
        apply { adding("Trigger", trigger) }

    /**
     * StormSWACardClick takes only StormId. StormSWACardShow has no builders.
     */
    fun Storms.Events.StormSWACardClick.stormId(stormId: String): Storms.Events.StormSWACardClick =
        apply { adding("StormId", stormId) }

    fun Storms.Events.StormShared.stormId(stormId: String): Storms.Events.StormShared =
        apply { adding("StormId", stormId) }

    /**
     * State for the storm switch.
     */
    fun Storms.Events.StormSwitchClicked.state(state: String): Storms.Events.StormSwitchClicked =
        apply { adding("State", state) }

    /**
     * Target and ShareStatus join StormId on StormShared.
     */
    fun Storms.Events.StormShared.target(target: String): Storms.Events.StormShared =
        apply { adding("Target", target) }

    fun Storms.Events.StormShared.shareStatus(shareStatus: String): Storms.Events.StormShared =
        apply { adding("ShareStatus", shareStatus) }

    /**
     * System here is Tracked.System. The LocationPermissionType key is the same key UserProperties
     * sets as a user property.
     */
    fun System.Events.LocationAllow.locationPermissionType(locationPermissionType: String?): System.Events.LocationAllow =
        apply { adding("LocationPermissionType", locationPermissionType) }

    /**
     * ScrollDepth and CarouselSize are separate Int keys, and no relation between them is checked
     * here.
     */
    fun WeatherX.Events.WeatherNewsCarouselScroll.scrollDepth(scrollDepth: Int): WeatherX.Events.WeatherNewsCarouselScroll =
        apply { adding("ScrollDepth", scrollDepth) }

    fun WeatherX.Events.WeatherNewsCarouselScroll.carouselSize(carouselSize: Int): WeatherX.Events.WeatherNewsCarouselScroll =
        apply { adding("CarouselSize", carouselSize) }

    /**
     * ReportID is required wherever it appears in WeatherX.
     */
    fun WeatherX.Events.ReportPageOpened.reportID(reportID: String): WeatherX.Events.ReportPageOpened =
        apply { adding("ReportID", reportID) }

    /**
     * CreatorID is required on the profile, follow and unfollow events.
     */
    fun WeatherX.Events.CreatorProfilePageOpened.creatorID(creatorID: String): WeatherX.Events.CreatorProfilePageOpened =
        apply { adding("CreatorID", creatorID) }

    fun WeatherX.Events.FollowClicked.creatorID(creatorID: String): WeatherX.Events.FollowClicked =
        apply { adding("CreatorID", creatorID) }

    fun WeatherX.Events.UnfollowClicked.creatorID(creatorID: String): WeatherX.Events.UnfollowClicked =
        apply { adding("CreatorID", creatorID) }

    fun WeatherX.Events.MoreReportClicked.reportID(reportID: String): WeatherX.Events.MoreReportClicked =
        apply { adding("ReportID", reportID) }

    /**
     * Source is nullable on follow, unfollow, profile and report events.
     */
    fun WeatherX.Events.FollowClicked.source(source: String?): WeatherX.Events.FollowClicked =
        apply { adding("Source", source) }

    fun WeatherX.Events.UnfollowClicked.source(source: String?): WeatherX.Events.UnfollowClicked =
        apply { adding("Source", source) }

    fun WeatherX.Events.CreatorProfilePageOpened.source(source: String?): WeatherX.Events.CreatorProfilePageOpened =
        apply { adding("Source", source) }

    fun WeatherX.Events.ReportPageOpened.source(source: String?): WeatherX.Events.ReportPageOpened =
        apply { adding("Source", source) }

    /**
     * IsFollowed is a non-null Boolean on ReportPageOpened.
     */
    fun WeatherX.Events.ReportPageOpened.isFollowed(isFollowed: Boolean): WeatherX.Events.ReportPageOpened =
        apply { adding("IsFollowed", isFollowed) }

    fun WeatherX.Events.ReportPageScrolling.reportID(reportID: String): WeatherX.Events.ReportPageScrolling =
        apply { adding("ReportID", reportID) }

    /**
     * SessionTime is an Int whose unit is set by the caller.
     */
    fun WeatherX.Events.ReportPageScrolling.sessionTime(sessionTime: Int): WeatherX.Events.ReportPageScrolling =
        apply { adding("SessionTime", sessionTime) }

    /**
     * ReadingPercentage is an Int with no range check, so values outside 0 to 100 pass through
     * unchanged.
     */
    fun WeatherX.Events.ReportPageScrolling.readingPercentage(readingPercentage: Int): WeatherX.Events.ReportPageScrolling =
        apply { adding("ReadingPercentage", readingPercentage) }

    /**
     * ReportShared takes Target, ReportID and ShareStatus, the same shape as StormShared.
     */
    fun WeatherX.Events.ReportShared.target(target: String): WeatherX.Events.ReportShared =
        apply { adding("Target", target) }

    fun WeatherX.Events.ReportShared.reportID(reportID: String): WeatherX.Events.ReportShared =
        apply { adding("ReportID", reportID) }

    fun WeatherX.Events.CardDisplay.reportID(reportID: String): WeatherX.Events.CardDisplay =
        apply { adding("ReportID", reportID) }

    /**
     * Nullable LocationType on CardDisplay.
     */
    fun WeatherX.Events.CardDisplay.locationType(locationType: String?): WeatherX.Events.CardDisplay =
        apply { adding("LocationType", locationType) }

    fun WeatherX.Events.ReportShared.shareStatus(shareStatus: String): WeatherX.Events.ReportShared =
        apply { adding("ShareStatus", shareStatus) }

    /**
     * AppWebConnected takes two required id strings. Both go to adding as given.
     */
    fun WeatherX.Events.AppWebConnected.userID(userID: String): WeatherX.Events.AppWebConnected =
        apply { adding("UserID", userID) }

    fun WeatherX.Events.AppWebConnected.webUserID(webUserID: String): WeatherX.Events.AppWebConnected =
        apply { adding("WebUserID", webUserID) }

    /**
     * Widget Added takes nullable WidgetType and WidgetSize.
     */
    fun Widget.Events.Added.widgetType(widgetType: String?): Widget.Events.Added =
        apply { adding("WidgetType", widgetType) }

    fun Widget.Events.Added.widgetSize(widgetSize: String?): Widget.Events.Added =
        apply { adding("WidgetSize", widgetSize) }

    /**
     * Disabled takes the same two keys.
     */
    fun Widget.Events.Disabled.widgetType(widgetType: String?): Widget.Events.Disabled =
        apply { adding("WidgetType", widgetType) }

    /**
     * WidgetConfiguration takes a non-null Array<String>, unlike the nullable POB arrays.
     */
    fun Widget.Events.DataUpdated.widgetConfiguration(widgetConfiguration: Array<String>): Widget.Events.DataUpdated =
        apply { adding("WidgetConfiguration", widgetConfiguration) }

    fun Widget.Events.Disabled.widgetSize(widgetSize: String?): Widget.Events.Disabled =
        apply { adding("WidgetSize", widgetSize) }

    /**
     * Enabled takes the same two keys.
     */
    fun Widget.Events.Enabled.widgetType(widgetType: String?): Widget.Events.Enabled =
        apply { adding("WidgetType", widgetType) }

    fun Widget.Events.Enabled.widgetSize(widgetSize: String?): Widget.Events.Enabled =
        apply { adding("WidgetSize", widgetSize) }

    /**
     * MainClicked takes a required WidgetKind and a nullable LocationType here, then coordinates,
     * type and size after the Main object.
     */
    fun Widget.Events.MainClicked.widgetKind(widgetKind: String): Widget.Events.MainClicked =
        apply { adding("WidgetKind", widgetKind) }

    fun Widget.Events.MainClicked.locationType(locationType: String?): Widget.Events.MainClicked =
        apply { adding("LocationType", locationType) }

    /**
     * DataUpdated also takes coordinates, type, size and an update trigger, all nullable.
     */
    fun Widget.Events.DataUpdated.targetLocationLat(targetLocationLat: Double?): Widget.Events.DataUpdated =
            apply { adding("TargetLocationLat", targetLocationLat) }

    fun Widget.Events.DataUpdated.targetLocationLon(targetLocationLon: Double?): Widget.Events.DataUpdated =
            apply { adding("TargetLocationLon", targetLocationLon) }

    fun Widget.Events.DataUpdated.widgetType(widgetType: String?): Widget.Events.DataUpdated =
            apply { adding("WidgetType", widgetType) }

    fun Widget.Events.DataUpdated.widgetSize(widgetSize: String?): Widget.Events.DataUpdated =
            apply { adding("WidgetSize", widgetSize) }

    /**
     * WidgetUpdateTrigger is nullable.
     */
    fun Widget.Events.DataUpdated.widgetUpdateTrigger(widgetUpdateTrigger: String?): Widget.Events.DataUpdated =
            apply { adding("WidgetUpdateTrigger", widgetUpdateTrigger) }

    /**
     * Errors.Events.TryAgainClicked reports Try_Again_Clicked, a different string from
     * Offline.Events.TryAgainClicked.
     */
    object Errors {
        object Screens {
            class GeneralError : TrackableScreen("Error_Screen")
        }

        object Events {
            class TryAgainClicked : Trackable("Try_Again_Clicked")
        }
    }

    /**
     * Inside Tracked, Main means this object. The nested Main classes in Forecast, IAP, Settings
     * and other areas are reached through their area.
     */
    object Main {
        object Screens {
            /**
             * Screens here are objects, single shared instances, unlike most screen classes in
             * this catalogue.
             */
            object HomeScreen : TrackableScreen("Home_Screen")
            object OnboardingScreen : TrackableScreen("Onboarding_Screen")
        }

        object Events {
            /**
             * Every Main event is an object, so each name refers to one shared instance. No
             * builders in this object target them.
             */
            object Share : Trackable("Share")

            object LearnForecastClicked : Trackable("Learn_Forecast_Clicked")
            object LearnForecastOpened : Trackable("Learn_Forecast_Opened")
            object LearnForecastClosed : Trackable("Learn_Forecast_Closed")

            object AddLocationChanged : Trackable("Add_Location_Changed")
            object AddLocationClicked : Trackable("Add_Location_Clicked")
            object AddLocationOpened : Trackable("Add_Location_Opened")

            /**
             * The Kotlin name says ChangeLocation while the string starts with Locations_.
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
             * The HomeOnboarding objects report Onboarding_ strings without a Home prefix.
             */
            object HomeOnboardingBackButtonPressed : Trackable("Onboarding_Back_Button_Pressed")
            object HomeOnboardingCarouselScrolled : Trackable("Onboarding_Carousel_Scrolled")
            object HomeOnboardingNextClicked : Trackable("Onboarding_Next_Clicked")
            object HomeOnboardingDone : Trackable("Onboarding_Done")
        }
    }

    /**
     * Block-bodied builders for Widget MainClicked. Each calls adding and returns this, with the
     * same effect as the apply versions.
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
     * WidgetType and WidgetSize are nullable here, as on the other widget events.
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
     * Removed takes the same two keys.
     */
    fun Widget.Events.Removed.widgetType(widgetType: String?): Widget.Events.Removed {
        adding("WidgetType", widgetType)
        return this
    }

    fun Widget.Events.Removed.widgetSize(widgetSize: String?): Widget.Events.Removed {
        adding("WidgetSize", widgetSize)
        return this
    }

    /**
     * Resize takes the same two keys.
     */
    fun Widget.Events.Resize.widgetType(widgetType: String?): Widget.Events.Resize {
        adding("WidgetType", widgetType)
        return this
    }

    fun Widget.Events.Resize.widgetSize(widgetSize: String?): Widget.Events.Resize {
        adding("WidgetSize", widgetSize)
        return this
    }

    /**
     * Location, singular, holds permission-popup objects. Locations, further down, is a separate
     * area with saved-location events.
     */
    object Location {
        object Events {
            object PopupClosed : Trackable("Location_Popup_Clsoed")

            object PermissionReceived : Trackable("Location_Permission_Received")

            object PermissionRequested : Trackable("Location_Permission_Requested")
        }
    }


    /**
     * Activities builders near the top of this object attach ActivityId, ActivityName, source and
     * share keys to these events.
     */
    object Activities {
        object Screens {
            /**
             * The screen class name repeats the area name, so it is written
             * Activities.Screens.ActivitiesScreen.
             */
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

    /**
     * Screens is empty, while the four events get builders near the top of this object.
     */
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

    /**
     * Map mixes objects (RadarScreen, LoadedSuccessfully, VisibilityChanged and the Radar events)
     * with classes. The builders above target only class entries.
     */
    object Map {
        object Screens {
            /**
             * RadarScreen is a single object and Main a class.
             */
            object RadarScreen : TrackableScreen("Radar_Screen")
            class Main : TrackableScreen("Map_Screen")
        }

        object Events {
            object LoadedSuccessfully : Trackable("Map_Loaded_Successfully")

            object VisibilityChanged : Trackable("Map_Visibility_Changed")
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

            class TimelinePlayFailed : Trackable("Map_Timeline_Play_Failed")

            class TimelinePlayStarted : Trackable("Map_Timeline_Play_Started")

            class MapLoadedForLocations : Trackable("Map_Loaded_For_Locations")

            class MapLoadedForSevereWeatherAlerts : Trackable("Map_Loaded_For_Severe_Weather_Alerts")
        }

        /**
         * Radar nests its own Events object, so radar playback events live under
         * Tracked.Map.Radar.Events, separate from Map.Events.
         */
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

    /**
     * Alerts screens and toggles have no builders in this object, apart from the precip type and
     * notice changes.
     */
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

            /**
             * The precip type and notice strings lack the Alerts_ prefix used by the rest of this
             * object.
             */
            class PrecipEventTypeClicked : Trackable("Precip_Event_Type_Clicked")

            class PrecipEventTypeChanged : Trackable("Precip_Event_Type_Changed")

            class PrecipPriorNoticeClicked : Trackable("Precip_Prior_Notice_Clicked")

            class PrecipPriorNoticeChanged : Trackable("Precip_Prior_Notice_Changed")
        }
    }

    /**
     * Strings use two prefixes: Events_ for track, untrack, sign-in and click, and
     * Calendar_Events_ for the tracked, untracked and selected events.
     */
    object Calendar {
        object Screens {
            class SignedOut : TrackableScreen("Events_Signed_Out_Screen")
            class SignedIn : TrackableScreen("Events_Signed_In_Screen")
        }

        object Events {
            class TrackEvent : Trackable("Events_Track_Event")
            class UntrackEvent : Trackable("Events_Untrack_Event")

            class EventTracked : Trackable("Calendar_Events_Event_Tracked")
            class EventUntracked : Trackable("Calendar_Events_Event_Untracked")

            class SelectedTrackedEvent : Trackable("Calendar_Events_Selected_Tracked_Event")

            class SignInClicked : Trackable("Events_Sign_In_Clicked")
            class SignInSuccess : Trackable("Events_Sign_In_Success")
            class SignInFailure : Trackable("Events_Sign_In_Failure")

            class TrackedEventClicked : Trackable("Events_Tracked_Event_Clicked")
        }
    }

    /**
     * DailyDetails events have no builders, unlike their DailyCard counterparts.
     */
    object DailyDetails {
        object Screens {
            class DailyDetails : TrackableScreen("DailyDetails_Screen")
        }

        object Events {
            class DayTrack : Trackable("DailyDetails_Day_Track")

            class DayUntrack : Trackable("DailyDetails_Day_Untrack")
        }
    }

    /**
     * HealthCard events carry no properties here.
     */
    object HealthCard {
        object Screens
        object Events {
            class UVIClicked : Trackable("HealthCard_UVI_Clicked")

            class AQClicked : Trackable("HealthCard_AQ_Clicked")

            class PollenClicked : Trackable("HealthCard_Pollen_Clicked")
        }
    }

    /**
     * Builders near the top of this object attach Screen and tab or item keys to the HourlyCard
     * events.
     */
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

    /**
     * The screen class name repeats the area name, written HourlyDetails.Screens.HourlyDetails.
     */
    object HourlyDetails {
        object Screens {
            class HourlyDetails : TrackableScreen("HourlyDetails_Screen")
        }

        object Events {
            class ParamClicked : Trackable("HourlyDetails_Param_Clicked")

            class GraphScrolled : Trackable("HourlyDetails_Graph_Scrolled")

            class DaysBrowsed : Trackable("HourlyDetails_Days_Browsed")

            class GetPremuimClicked : Trackable("HourlyDetails_Get_Premuim_Clicked")
        }
    }

    /**
     * Inside Onboarding.Screens, the class Events hides Onboarding.Events, so code in that scope
     * must qualify the events object.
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

    /**
     * Lifecycle events extend TrackableBreadcrumbs instead of Trackable. Only
     * PushNotificationOpened has builders.
     */
    object Lifecycle {

        object Events {
            class ApplicationLaunched : TrackableBreadcrumbs("Application_Launched")
            class ApplicationForeground : TrackableBreadcrumbs("Application_Foreground")
            class ApplicationBackground : TrackableBreadcrumbs("Application_Background")
            class ApplicationFirstOpen : TrackableBreadcrumbs("Application_First_Open")
            class ApplicationOpen : TrackableBreadcrumbs("Application_Open")
            class PushNotificationOpened : TrackableBreadcrumbs("Push_Notification_Opened")
        }
        object Screens
    }

    /**
     * Locations events get location keys, scroll type or source through the builders above.
     */
    object Locations {

        object Screens {
            class Main : TrackableScreen("Locations_Screen")
            class EditPlace : TrackableScreen("Edit_Place_Screen")
        }
        object Events {
            class SavedLocationClick : Trackable("Saved_Location_Click")
            class SaveLocationClicked : Trackable("Save_Location_Clicked")
            class UnsaveLocationClicked : Trackable("Unsave_Location_Clicked")
            class LocationBarScrolled : Trackable("Location_Bar_Scrolled")
            class SavedLocationsClicked : Trackable("Saved_Locations_Clicked")
            class AllLocationsClicked : Trackable("All_Locations_Clicked")
        }
    }

    /**
     * Every event here gets the three location keys through builders above. DailyOn's locationType
     * builder sits apart from its latitude and longitude builders.
     */
    object LocationAlerts {

        object Events {
            class PrecipOn : Trackable("Location_Alerts_Precip_On")
            class PrecipOff : Trackable("Location_Alerts_Precip_Off")
            class DailyOn : Trackable("Location_Alerts_Daily_On")
            class DailyOff : Trackable("Location_Alerts_Daily_Off")
            class SevereOn : Trackable("Location_Alerts_Severe_On")
            class SevereOff : Trackable("Location_Alerts_Severe_Off")
            class PrecipStarts : Trackable("Location_Alerts_Precip_Starts")
            class PrecipStops : Trackable("Location_Alerts_Precip_Stops")
        }

        object Screens
    }

    /**
     * MapCard events have no builders.
     */
    object MapCard {

        object Screens
        object Events {
            class CTAClicked : Trackable("MapCard_CTA_Clicked")
            class Appear : Trackable("MapCard_Appear")
        }
    }

    object NotificationsSettings {

        object Screens

        object Events {
            class AlertsCenterClicked : Trackable("NotificationsSettings_AlertsCenter_Clicked")
        }
    }

    /**
     * NowcastCard event builders attach ScreenId and IsPremiumUser.
     */
    object NowcastCard {

        object Screens
        object Events {
            class Show : Trackable("NowcastCard_Show")
            class CTAClicked : Trackable("NowcastCard_CTA_Clicked")
            class Clicked : Trackable("NowcastCard_Clicked")
            class GraphSkimmed : Trackable("NowcastCard_Graph_Skimmed")
            class TimeClicked : Trackable("NowcastCard_Time_Clicked")
            class BuyPremuimClicked : Trackable("NowcastCard_Buy_Premuim_Clicked")
        }
    }

    object NowcastDetails {

        object Screens {
            class NowcastDetails : TrackableScreen("NowcastDetails_Screen")
        }

        object Events {
            class OpenMapClicked : Trackable("NowcastDetails__OpenMap_Clicked")
            class CloseClicked : Trackable("NowcastDetails_Close_Clicked")
        }
    }

    /**
     * Builders above attach IsPremiumUser, the subscribe button type and the tip tab type to these
     * types.
     */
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
     * Class names match IAP's, such as BuyButtonClicked and Success, so a builder's receiver type
     * decides which family it extends.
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

            class PostOnboardingMain : TrackableScreen("IAPTable_PostOnboarding_Main_Screen")
        }
    }

    /**
     * POB keeps OBStepIndex and the five selection arrays on the step events, and only the index
     * on the step screens.
     */
    object POB {
        object Screens {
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

    /**
     * SavedLocations events carry no properties here.
     */
    object SavedLocations {
        object Events {
            class Reordered : Trackable("Saved_Locations_Reordered")
            class Removed : Trackable("Saved_Locations_Removed")
            class EditMode : Trackable("Saved_Locations_Edit_Mode")
        }

        object Screens
    }

    /**
     * A class used only for its companion, so calls are written
     * Tracked.UserProperties.setPlan(value) with no instance. Each setter passes one fixed key and
     * its value, null included, straight to AnalyticsReporting.setUserProperty.
     */
    class UserProperties {
        companion object {
            fun setIsLocationEnabled(value: Boolean?) {
                AnalyticsReporting.setUserProperty("IsLocationEnabled", value)
            }

            /**
             * Passes the Boolean? unchanged. What a null does there depends on setUserProperty.
             */
            fun setAdvertiserTrackingStatusIsEnabled(value: Boolean?) {
                AnalyticsReporting.setUserProperty("AdvertiserTrackingStatusIsEnabled", value)
            }

            /**
             * Uses the same LocationPermissionType key that the System LocationAllow event
             * attaches as an event property.
             */
            fun setLocationPermissionType(value: String?) {
                AnalyticsReporting.setUserProperty("LocationPermissionType", value)
            }

            fun setIsPushEnabled(value: Boolean?) {
                AnalyticsReporting.setUserProperty("IsPushEnabled", value)
            }

            fun setIsWidgetEnabled(value: Boolean?) {
                AnalyticsReporting.setUserProperty("IsWidgetEnabled", value)
            }

            /**
             * A Boolean? premium flag, separate from the Plan string below.
             */
            fun setIsUserPremium(value: Boolean?) {
                AnalyticsReporting.setUserProperty("IsUserPremium", value)
            }

            fun setPlan(value: String?) {
                AnalyticsReporting.setUserProperty("Plan", value)
            }

            /**
             * The expired plan is sent as a String?.
             */
            fun setLatestPlanExpired(value: String?) {
                AnalyticsReporting.setUserProperty("LatestPlanExpired", value)
            }

            /**
             * The Date object itself is passed. No formatting happens here.
             */
            fun setLatestPlanExpirationDate(value: Date?) {
                AnalyticsReporting.setUserProperty("LatestPlanExpirationDate", value)
            }

            /**
             * Language is a String?, independent of the LanguageSelected event keys.
             */
            fun setLanguage(value: String?) {
                AnalyticsReporting.setUserProperty("Language", value)
            }
        }
    }

    /**
     * RealTime events have no builders.
     */
    object RealTime {
        object Events {
            class Clicked : Trackable("RealTime_Clicked")
            class PremuimClicked : Trackable("RealTime_Premuim_Clicked")
        }

        object Screens
    }

    /**
     * WeekendCard events have no builders.
     */
    object WeekendCard {
        object Events {
            class CTAClicked : Trackable("WeekendCard_CTA_Clicked")
            class ItemClicked : Trackable("WeekendCard_Item_Clicked")
        }

        object Screens
    }

    /**
     * LocationClicked reports Search_Location_Selected while LocationSelected reports
     * Location_Selected, so class names and strings do not line up one to one.
     */
    object Search {
        object Events {
            class LocationCurrent : Trackable("Location_Current")
            class LocationOpened : Trackable("Location_Opened")
            class LocationSearched : Trackable("Location_Searched")
            class LocationClicked : Trackable("Search_Location_Selected")
            class LocationSelected : Trackable("Location_Selected")
        }

        object Screens {
            /**
             * Another Main class, reached as Search.Screens.Main.
             */
            class Main : TrackableScreen("Search_Screen")
        }
    }

    /**
     * TodayCard events carry no properties here.
     */
    object TodayCard {

        object Screens

        object Events {
            class NewAlertsShow : Trackable("TodayCard_New_Alerts_Show")

            class NewAlertsClicked : Trackable("TodayCard_New_Alerts_Clicked")

            class SWAShow : Trackable("TodayCard_SWA_Show")

            class SWAClicked : Trackable("TodayCard_SWA_Clicked")
        }
    }

    // </editor-fold>

    //endregion Search

}
