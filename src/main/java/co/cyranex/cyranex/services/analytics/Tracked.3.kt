package co.cyranex.cyranex.services.analytics

/**
 * Every builder here is a member extension declared inside this object. It can only be called
 * where Tracked is in scope, for example inside with(Tracked) or after importing the function.
 * Each returns its receiver through apply, so calls chain onto one event.
 */
object Tracked {
    /**
     * A nullable argument goes straight to adding unchanged. Whether a null property is kept or
     * dropped is decided there, not here.
     */
    fun LocationAlerts.Events.DailyOff.targetLocationLat(targetLocationLat: Double?) = apply {
        adding("TargetLocationLat", targetLocationLat)
    }

    fun LocationAlerts.Events.DailyOff.targetLocationLon(targetLocationLon: Double?) = apply {
        adding("TargetLocationLon", targetLocationLon)
    }
    fun LocationAlerts.Events.DailyOff.locationType(locationType: String?) = apply {
        adding("LocationType", locationType)
    }

    fun LocationAlerts.Events.DailyOn.targetLocationLat(targetLocationLat: Double?) = apply {
        adding("TargetLocationLat", targetLocationLat)
    }

    fun LocationAlerts.Events.DailyOn.targetLocationLon(targetLocationLon: Double?) = apply {
        adding("TargetLocationLon", targetLocationLon)
    }

    fun Lifecycle.Events.PushNotificationOpened.alertType(alertType: String?) = apply {
        adding("AlertType", alertType)
    }

    fun Lifecycle.Events.PushNotificationOpened.targetLocationLat(targetLocationLat: Double?) = apply {
        adding("TargetLocationLat", targetLocationLat)
    }

    fun Lifecycle.Events.PushNotificationOpened.targetLocationLon(targetLocationLon: Double?) = apply {
        adding("TargetLocationLon", targetLocationLon)
    }


    /**
     * A Boolean parameter cannot be null, so every call records an explicit true or false.
     */
    fun LightningCard.Events.Clicked.isPremiumUser(isPremiumUser: Boolean) = apply {
        adding("IsPremiumUser", isPremiumUser)
    }

    fun LightningCard.Events.Show.isPremiumUser(isPremiumUser: Boolean) = apply {
        adding("IsPremiumUser", isPremiumUser)
    }

    fun LightningDetails.Events.DetailsBuyButtonClicked.lightningsSubscribeButtonType(lightningsSubscribeButtonType: String) = apply {
        adding("LightningsSubscribeButtonType", lightningsSubscribeButtonType)
    }

    fun LightningDetails.Events.DetailsDismissed.isPremiumUser(isPremiumUser: Boolean) = apply {
        adding("IsPremiumUser", isPremiumUser)
    }

    fun LightningDetails.Screens.Details.isPremiumUser(isPremiumUser: Boolean) = apply {
        adding("IsPremiumUser", isPremiumUser)
    }





    fun LightningDetails.Events.DetailsTabClicked.tipTabType(tipTabType: String) = apply {
        adding("TipTabType", tipTabType)
    }


    /**
     * IAPTable and IAP both define BuyButtonClicked, SkipClicked and Success events. Each builder
     * is bound to its receiver type, so a builder for one cannot be called on the other's event.
     */
    fun IAPTable.Events.BuyButtonClicked.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    fun IAPTable.Events.BuyButtonClicked.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }

    fun IAPTable.Events.Cancelled.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    fun IAPTable.Events.Cancelled.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }



    fun IAPTable.Screens.Main.planType(planType: String) = apply {
        adding("PlanType", planType)
    }



    fun IAPTable.Screens.Main.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }


    fun IAPTable.Screens.PostOnboardingMain.planType(planType: String) = apply {
        adding("PlanType", planType)
    }


    fun IAPTable.Screens.PostOnboardingMain.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }


    fun IAPTable.Events.PurchaseFailed.planType(planType: String) = apply {
        adding("PlanType", planType)
    }
    /**
     * The code is a non-null Int, so a caller must always supply a number for a failed purchase.
     */
    fun IAPTable.Events.PurchaseFailed.errorCode(errorCode: Int) = apply {
        adding("ErrorCode", errorCode)
    }

    fun IAPTable.Events.SkipClicked.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    fun IAPTable.Events.SkipClicked.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }

    fun IAPTable.Events.Success.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    fun IAPTable.Events.Success.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }

    object LightningCard {
        object Events {
            /**
             * The string passed to Trackable is the event's name. These classes differ only by
             * that string, so each name should stay unique.
             */
            class Clicked : Trackable("LightningCard_Clicked")
            class Show : Trackable("LightningCard_Show")
        }

        object Screens
    }

    object IAPCard {

        object Events {
            class BuyButtonClicked : Trackable("IAPCard_Buy_Button_Clicked")
            class Failed : Trackable("IAPCard_Failed")
            class Success : Trackable("IAPCard_Success")
        }

        object Screens
    }

    fun IAP.Events.RevolverBuyButtonClicked.previousRevolverFeatureID(previousRevolverFeatureID: String?) = apply {
        adding("PreviousRevolverFeatureID", previousRevolverFeatureID)
    }

    /**
     * On the revolver events the current index and feature ID are non-null, and only their
     * previous counterparts accept null.
     */
    fun IAP.Events.RevolverBuyButtonClicked.revolverIndex(revolverIndex: Int) = apply {
        adding("RevolverIndex", revolverIndex)
    }

    fun IAP.Events.RevolverBuyButtonClicked.previousRevolverIndex(previousRevolverIndex: Int?) = apply {
        adding("PreviousRevolverIndex", previousRevolverIndex)
    }

    /**
     * "PlanType" is the same literal in the IAP, IAPTable and IAPCard builders. Renaming it in
     * only one place would split one property into two names.
     */
    fun IAP.Events.RevolverBuyButtonClicked.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    fun IAP.Events.RevolverBuyButtonClicked.referrer(referrer: String?) = apply {
        adding("Referrer", referrer)
    }

    fun IAP.Events.RevolverDismissed.dismissType(dismissType: String) = apply {
        adding("DismissType", dismissType)
    }

    fun IAP.Events.RevolverDismissed.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    fun IAP.Events.RevolverDismissed.revolverFeatureID(revolverFeatureID: String) = apply {
        adding("RevolverFeatureID", revolverFeatureID)
    }

    fun IAP.Events.RevolverDismissed.revolverIndex(revolverIndex: Int) = apply {
        adding("RevolverIndex", revolverIndex)
    }

    fun IAP.Events.RevolverDismissed.previousRevolverIndex(previousRevolverIndex: Int?) = apply {
        adding("PreviousRevolverIndex", previousRevolverIndex)
    }

    fun IAP.Events.RevolverDismissed.previousRevolverFeatureID(previousRevolverFeatureID: String?) = apply {
        adding("PreviousRevolverFeatureID", previousRevolverFeatureID)
    }

    fun IAP.Events.RevolverDismissed.referrer(referrer: String?) = apply {
        adding("Referrer", referrer)
    }

    fun IAP.Events.RevolverRotate.revolverFeatureID(revolverFeatureID: String) = apply {
        adding("RevolverFeatureID", revolverFeatureID)
    }

    fun IAP.Events.RevolverRotate.previousRevolverFeatureID(previousRevolverFeatureID: String?) = apply {
        adding("PreviousRevolverFeatureID", previousRevolverFeatureID)
    }

    fun IAP.Events.RevolverRotate.revolverIndex(revolverIndex: Int) = apply {
        adding("RevolverIndex", revolverIndex)
    }

    fun IAP.Events.RevolverRotate.previousRevolverIndex(previousRevolverIndex: Int?) = apply {
        adding("PreviousRevolverIndex", previousRevolverIndex)
    }

    fun IAP.Events.RevolverRotate.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    fun IAP.Events.RevolverRotate.referrer(referrer: String?) = apply {
        adding("Referrer", referrer)
    }

    fun IAP.Screens.Revolver.revolverFeatureID(revolverFeatureID: String) = apply {
        adding("RevolverFeatureID", revolverFeatureID)
    }

    fun IAP.Screens.Revolver.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    fun IAP.Screens.Revolver.revolverIndex(revolverIndex: Int) = apply {
        adding("RevolverIndex", revolverIndex)
    }

    fun IAP.Screens.Revolver.referrer(referrer: String?) = apply {
        adding("Referrer", referrer)
    }

    fun IAP.Events.SkipClicked.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    fun IAP.Events.SkipClicked.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }

    fun IAP.Events.Success.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    /**
     * This event records the referrer under "PurchaseReferer", while the revolver events use
     * "Referrer". The literal is the recorded property name, so changing either spelling renames
     * that property.
     */
    fun IAP.Events.Success.purchaseReferer(purchaseReferer: String?) = apply {
        adding("PurchaseReferer", purchaseReferer)
    }

    fun IAP.Events.Success.screenId(screenId: String?) = apply {
        adding("ScreenId", screenId)
    }

    fun IAPCard.Events.BuyButtonClicked.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    fun IAPCard.Events.Failed.planType(planType: String) = apply {
        adding("PlanType", planType)
    }

    fun IAPCard.Events.Success.planType(planType: String) = apply {
        adding("PlanType", planType)
    }
}
