package co.cyranex.cyranex.services.analytics

/**
 * Catalogue of analytics events and screens. Each entry is a Trackable subclass, and the string
 * passed to Trackable is the name it is reported under. The setter extensions further down are
 * declared inside this object, so a caller can use them only with Tracked in scope, either through
 * an import or with(Tracked).
 */
object Tracked {

    /**
     * Events are classes, not objects. Each report builds its own instance, and properties added
     * to one report don't carry over to the next.
     */
    object Events {

        /**
         * This event sits outside the IAM, IAC and IAP groups, so its name has no group prefix.
         */
        class PostOnboardingCancelClicked : Trackable("PostOnboardingCancelClicked")

    }

    object IAM {

        object Events {

            /**
             * Within each group every name starts with that group's prefix, for example "IAM_".
             * Keep the prefix on new entries so they sort and filter with the rest of the group.
             */
            class Revealed : Trackable("IAM_Revealed")

            class Expanded : Trackable("IAM_Expanded")

            class ActionExecuted : Trackable("IAM_Action_Executed")

            class Dismissed : Trackable("IAM_Dismissed")

        }

        object Screens {
            // Add here the IAM screens when relevant
        }
    }

    object IAC {

        object Events {

            class FeedClosed : Trackable("IAC_Feed_Closed")

            class FeedRefreshed : Trackable("IAC_Feed_Refreshed")

            class FeedPagination : Trackable("IAC_Feed_Pagination")

            class FeedTagClicked : Trackable("IAC_Feed_TagClicked")

            class FeedScrolled : Trackable("IAC_Feed_Scrolled")

            class ItemClicked : Trackable("IAC_Item_Clicked")

            class ItemShared : Trackable("IAC_Item_Shared")

            class SharedWithApp : Trackable("IAC_Shared_With_App")

            class TagFeedClosed : Trackable("IAC_TagFeed_Closed")

            class TagFeedRefreshed : Trackable("IAC_TagFeed_Refreshed")

            class TagFeedPagination : Trackable("IAC_TagFeed_Pagination")

            class DynamicContentScrolled : Trackable("IAC_DynamicContent_Scrolled")

            class DynamicDeepLinkExecuted : Trackable("IAC_DynamicContent_DeepLink_Executed")

            class ArticleClosed : Trackable("IAC_Article_Closed")

            class ArticleScrolled : Trackable("IAC_Article_Scrolled")

            class ArticleBackButtonClicked : Trackable("IAC_Article_Back_Button_Clicked")

            class ArticleExternalLinkClicked : Trackable("IAC_Article_External_Link_Clicked")

            class ArticleBottomReached : Trackable("IAC_Article_Bottom_Reached")

            class ArticleWebDeepLinkExecuted : Trackable("IAC_Article_Web_DeepLink_Executed")

        }

        object Screens {

            class Article : Trackable("IAC_Article")

            class DynamicContent : Trackable("IAC_DynamicContent")

            class TagFeed : Trackable("IAC_TagFeed")

        }
    }

    object IAP {

        object Events {

            class BuyButtonClicked : Trackable("IAP_Buy_Button_Clicked")

            class Cancelled : Trackable("IAP_Cancelled")

            class PurchaseFailed : Trackable("IAP_Purchase_Failed")

            /**
             * This name lacks the "IAP_" prefix, even though the class sits under IAP.Events.
             * Filtering reported names on that prefix will leave it out.
             */
            class RevolverBuyButtonClicked : Trackable("Revolver_Buy_Button_Clicked")

        }

        object Screens {

            class Main : Trackable("IAP_Main")

            class PostOnboardingMain : Trackable("IAP_Post_Onboarding_Main")

        }

    }

    /**
     * This setter assigns screenName on the screen itself instead of going through adding. It
     * returns the same instance so calls can be chained.
     */
    fun Tracked.Screens.Global.screenName(name: String) = this.apply {
        screenName = name
    }

    /**
     * The "PlanType" key is set on two IAP screens and three IAP events. Keep the key string
     * identical in every setter so the values can be compared across them.
     */
    fun Tracked.IAP.Screens.Main.planType(planType: String): Tracked.IAP.Screens.Main {
        adding("PlanType", planType)
        return this
    }

    fun Tracked.IAP.Screens.PostOnboardingMain.planType(planType: String): Tracked.IAP.Screens.PostOnboardingMain {
        adding("PlanType", planType)
        return this
    }

    fun Tracked.IAP.Events.BuyButtonClicked.planType(planType: String): Tracked.IAP.Events.BuyButtonClicked {
        adding("PlanType", planType)
        return this
    }

    fun Tracked.IAP.Events.PurchaseFailed.planType(planType: String): Tracked.IAP.Events.PurchaseFailed {
        adding("PlanType", planType)
        return this
    }

    fun Tracked.IAP.Events.Cancelled.planType(planType: String): Tracked.IAP.Events.Cancelled {
        adding("PlanType", planType)
        return this
    }

    /**
     * screenId accepts null, while planType does not. A null is handed to adding unchanged.
     */
    fun Tracked.IAP.Screens.Main.screenId(screenId: String?): Tracked.IAP.Screens.Main {
        adding("ScreenId", screenId)
        return this
    }

    fun Tracked.IAP.Screens.PostOnboardingMain.screenId(screenId: String?): Tracked.IAP.Screens.PostOnboardingMain {
        adding("ScreenId", screenId)
        return this
    }

    fun Tracked.IAP.Events.BuyButtonClicked.screenId(screenId: String?): Tracked.IAP.Events.BuyButtonClicked {
        adding("ScreenId", screenId)
        return this
    }

    fun Tracked.IAP.Events.Cancelled.screenId(screenId: String?): Tracked.IAP.Events.Cancelled {
        adding("ScreenId", screenId)
        return this
    }

    // <editor-fold desc="IAP">

    fun Tracked.IAP.Events.PurchaseFailed.errorCode(errorCode: Int): Tracked.IAP.Events.PurchaseFailed {
        // errorCode is a non-null Int, so a caller with no code has to pick a value itself.
        adding("ErrorCode", errorCode)
        return this
    }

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
     * The setters are declared per receiver type rather than on Trackable. A property such as
     * OpenDuration can be attached only to the events listed for it.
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
     * "ScrollType" is shared by FeedScrolled, DynamicContentScrolled and ArticleScrolled. Keep the
     * key the same in all three.
     */
    fun Tracked.IAC.Events.FeedScrolled.scrollType(scrollType: String?) =
            this.apply { adding("ScrollType", scrollType) }

    // </editor-fold>

    // <editor-fold desc="ItemClicked">

    fun Tracked.IAC.Events.ItemClicked.tagId(tagId: String?) = this.apply { adding("TagId", tagId) }

    /**
     * "AnalyticsId" is the key shared by most IAC events and screens and by every IAM event.
     * Renaming it in one place splits that property.
     */
    fun Tracked.IAC.Events.ItemClicked.analyticsId(analyticsId: String?) =
            this.apply { adding("AnalyticsId", analyticsId) }

    // </editor-fold>

    // <editor-fold desc="ItemShared">

    fun Tracked.IAC.Events.ItemShared.tagId(tagId: String?) = this.apply { adding("TagId", tagId) }

    fun Tracked.IAC.Events.ItemShared.analyticsId(analyticsId: String?) =
            this.apply { adding("AnalyticsId", analyticsId) }

    // </editor-fold>

    // <editor-fold desc="SharedWithApp">

    fun Tracked.IAC.Events.SharedWithApp.appName(appName: String) = this.apply {
        // appName is the only non-null argument among the IAC setters.
        adding("AppName", appName)
    }

    // </editor-fold>

    // <editor-fold desc="TagFeedClosed">

    fun Tracked.IAC.Events.TagFeedClosed.tagId(tagId: String?) = this.apply { adding("TagId", tagId) }

    /**
     * The TagFeed variants mirror the Feed ones, with the same "TagId" and "OpenDuration" keys.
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

    fun Tracked.IAC.Events.DynamicDeepLinkExecuted.analyticsId(analyticsId: String?) =
            this.apply { adding("AnalyticsId", analyticsId) }

    // </editor-fold>

    // <editor-fold desc="ArticleClosed">

    fun Tracked.IAC.Events.ArticleClosed.analyticsId(analyticsId: String?) =
            this.apply { adding("AnalyticsId", analyticsId) }

    /**
     * openDuration accepts null, like the other OpenDuration setters.
     */
    fun Tracked.IAC.Events.ArticleClosed.openDuration(openDuration: Int?) =
            this.apply { adding("OpenDuration", openDuration) }

    // <editor-fold desc="ArticleScrolled">

    fun Tracked.IAC.Events.ArticleScrolled.analyticsId(analyticsId: String?) =
            this.apply { adding("AnalyticsId", analyticsId) }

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
     * For every IAM event, messageId and messageType must be non-null, while analyticsId may be
     * null.
     */
    fun Tracked.IAM.Events.Revealed.analyticsId(analyticsId: String?) = this.apply { adding("AnalyticsId", analyticsId) }
    fun Tracked.IAM.Events.Revealed.messageType(messageType: String) = this.apply { adding("MessageType", messageType) }
    // </editor-fold>

    // <editor-fold desc="Expanded">
    fun Tracked.IAM.Events.Expanded.messageId(messageId: String) = this.apply { adding("MessageId", messageId) }
    fun Tracked.IAM.Events.Expanded.analyticsId(analyticsId: String?) = this.apply { adding("AnalyticsId", analyticsId) }
    fun Tracked.IAM.Events.Expanded.messageType(messageType: String) = this.apply { adding("MessageType", messageType) }
    // </editor-fold>

    // <editor-fold desc="ActionExecuted">
    fun Tracked.IAM.Events.ActionExecuted.messageId(messageId: String) = this.apply { adding("MessageId", messageId) }
    fun Tracked.IAM.Events.ActionExecuted.analyticsId(analyticsId: String?) = this.apply { adding("AnalyticsId", analyticsId) }
    fun Tracked.IAM.Events.ActionExecuted.messageType(messageType: String) = this.apply { adding("MessageType", messageType) }
    // </editor-fold>

    // <editor-fold desc="Dismissed">
    fun Tracked.IAM.Events.Dismissed.messageId(messageId: String) = this.apply { adding("MessageId", messageId) }
    fun Tracked.IAM.Events.Dismissed.analyticsId(analyticsId: String?) = this.apply { adding("AnalyticsId", analyticsId) }
    fun Tracked.IAM.Events.Dismissed.messageType(messageType: String) = this.apply { adding("MessageType", messageType) }
    /**
     * "Collapsed" is set only on Dismissed, and the value may be null.
     */
    fun Tracked.IAM.Events.Dismissed.collapsed(collapsed: Boolean?) = this.apply { adding("Collapsed", collapsed) }
    // </editor-fold>

    // </editor-fold>

    // <editor-fold desc="Set HourlyScreenType as property">

    fun Tracked.HourlyDetails.Screens.HourlyDetails.hourlyScreenType(hourlyScreenType: String) =
        this.apply { adding("HourlyScreenType", hourlyScreenType) }

    /**
     * Every HourlyDetails setter uses the same "HourlyScreenType" key, so events and the screen
     * can be grouped by it.
     */
    fun Tracked.HourlyDetails.Events.GraphScrolled.hourlyScreenType(hourlyScreenType: String) =
        this.apply { adding("HourlyScreenType", hourlyScreenType) }

    fun Tracked.HourlyDetails.Events.GetPremuimClicked.hourlyScreenType(hourlyScreenType: String) =
        this.apply { adding("HourlyScreenType", hourlyScreenType) }

    fun Tracked.HourlyDetails.Events.ParamClicked.hourlyScreenType(hourlyScreenType: String) =
        this.apply { adding("HourlyScreenType", hourlyScreenType) }

    /**
     * paramType and isPrimaryPollutant are available only on ParamClicked.
     */
    fun Tracked.HourlyDetails.Events.ParamClicked.paramType(paramType: String) =
        this.apply { adding("ParamType", paramType) }

    /**
     * This takes a non-null Boolean, unlike Collapsed on IAM Dismissed.
     */
    fun Tracked.HourlyDetails.Events.ParamClicked.isPrimaryPollutant(isPrimaryPollutant: Boolean) =
        this.apply { adding("IsPrimaryPollutant", isPrimaryPollutant) }

    // </editor-fold>
}
