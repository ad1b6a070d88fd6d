/*
 * Builds the in-app purchase carousel pages and starts a subscription purchase for the plan set in
 * remote config. The page list is made once, on first read, by mapping each revolver page to its
 * animation plus title and subtitle text, which are resolved through the app context. A purchase
 * reads the plan's store details and opens the store flow only when that read succeeds with
 * product data and an activity is present. The result is reported back through a Boolean callback.
 */
package co.cyranex.cyranex.features.inAppPurchaseRevolver.ui

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.features.inAppPurchaseRevolver.domain.RevolverPage
import co.cyranex.cyranex.features.inAppPurchaseRevolver.domain.lottieResId
import co.cyranex.cyranex.features.inAppPurchaseRevolver.domain.subtitleStringResId
import co.cyranex.cyranex.features.inAppPurchaseRevolver.domain.titleStringResId
import co.cyranex.cyranex.features.inAppPurchaseRevolver.domain.revolverSettings.InAppPurchaseRevolverSettings
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.purchases.domain.AugmentedSkuDetails
import co.cyranex.cyranex.services.purchases.domain.IPurchasesUseCase
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.extensions.whenDone
import co.cyranex.statefulLiveData.core.StatefulData

class InAppPurchaseRevolverViewModel(
    private val purchasesUseCase: IPurchasesUseCase,
    private val appContextProvider: IAppContextProvider
) : ViewModel() {
    /**
     * Passed to purchaseItem with each purchase, so callers can set it before purchasing to label
     * where the purchase came from.
     */
    var referrer = "InAppPurchaseRevolver"
    val items: List<InAppPurchaseRevolverItemUIModel> by lazy { createRevolverItems() }

    /**
     * Read from remote config on first access and then kept, so later config updates do not reach
     * this instance.
     */
    val inAppPurchaseRevolverSettings: InAppPurchaseRevolverSettings? by lazy {
        RemoteConfigManager.config.inAppPurchaseRevolverSettings
    }

    /**
     * Each read calls getAugmentedSkuDetailsForSku again. A missing settings object or plan
     * becomes an empty string before the lookup.
     */
    val augmentedSkuDetailsForRevolverPlan: LiveData<StatefulData<AugmentedSkuDetails?>>
        get() {
            val plan = inAppPurchaseRevolverSettings?.plan.orEmpty()
            return purchasesUseCase.getAugmentedSkuDetailsForSku(plan)
        }

    /**
     * A null planSku reports false at once, with no lookup. Otherwise the lookup is always made
     * for the plan from remote config.
     */
    fun purchaseSubscription(planSku: String?, activity: Activity?, onOpen: (Boolean) -> Unit) {
        if (planSku == null) {
            onOpen(false)
            return
        }
        augmentedSkuDetailsForRevolverPlan
            .whenDone { augmentedSkuDetailsState ->
                val storeProduct = (augmentedSkuDetailsState as? StatefulData.Success)
                    ?.data
                    ?.originalSkuDetails
                // onOpen(true) means only that the purchase flow was started, not that it
                // finished. A non-Success state, missing originalSkuDetails or a null activity all
                // give false.
                if (augmentedSkuDetailsState is StatefulData.Success<*> && storeProduct != null && activity != null) {
                    purchasesUseCase.purchaseItem(storeProduct, activity, referrer)
                    onOpen(true)
                } else {
                    onOpen(false)
                }
            }
    }

    private fun createRevolverItems(): List<InAppPurchaseRevolverItemUIModel> {
        // The order of the items follows RevolverPage.orderedValues.
        return RevolverPage.orderedValues.map { page ->
            val lottieRes = page.lottieResId
            val titleRes = appContextProvider.appContext.getString(page.titleStringResId)
            val descriptionRes = appContextProvider.appContext.getString(page.subtitleStringResId)

            InAppPurchaseRevolverItemUIModel(lottieRes, titleRes, descriptionRes)
        }
    }
}
