/*
 * Declares the purchase repository contract. Callers start a purchase for a store product from an
 * activity, or trigger a fetch whose results arrive later through the two StatefulData LiveData
 * streams. Purchase outcomes reach registered listeners as billing-library Purchase lists.
 */
package co.cyranex.cyranex.services.purchases.domain

import android.app.Activity

import androidx.lifecycle.LiveData

import co.cyranex.statefulLiveData.core.StatefulData

import com.android.billingclient.api.Purchase

interface IPurchasesRepository {
    /**
     * The referrer name may be null here, unlike in the use case contract.
     */
    fun purchaseItem(skuDetails: StoreProduct, hostActivity: Activity, referrerName: String?)
    fun fetchAvailableAndPurchasedSubscriptionsAsync()
    val availableSubscriptionsSkus: LiveData<StatefulData<List<AugmentedSkuDetails>>>
    val purchasedSubscriptions: LiveData<StatefulData<List<Subscription>>>
    fun addPurchasedItemsListener(purchasedItemsListener: IPurchasedItemsListener)
    fun removePurchasedItemsListener(purchasedItemsListener: IPurchasedItemsListener)
    fun dispose()

    interface IPurchasedItemsListener {
        fun onPurchasedItems(purchases: List<Purchase>)
        // The purchase list can be null, so a listener must handle an error code with no purchases
        // attached.
        fun onFailedToPurchaseItems(purchases: List<Purchase>?, errorCode: Int)
    }
}
