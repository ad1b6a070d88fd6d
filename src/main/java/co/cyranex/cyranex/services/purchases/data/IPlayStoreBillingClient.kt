/*
 * Declares the contract for Play Store billing. Available in-app products and expiring
 * subscriptions are exposed as LiveData of StatefulData lists, and purchased items come back
 * through the listener interfaces. Each purchase is acknowledged through its own asynchronous
 * acknowledgePurchase call, which InAppProductsAcknowledger makes for every unacknowledged
 * purchase.
 */
package co.cyranex.cyranex.services.purchases.data

import android.app.Activity

import androidx.lifecycle.LiveData

import co.cyranex.cyranex.services.purchases.domain.StoreProduct
import co.cyranex.statefulLiveData.core.StatefulData

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.Purchase

interface IPlayStoreBillingClient {
    interface IQueryPurchasesResponseListener {
        fun onQueryPurchasesResponse(purchases: List<Purchase>?)
    }

    interface IPurchasedItemsListener {
        fun onPurchasedItems(purchases: List<Purchase>?)
        /**
         * Failure reports carry the affected purchases, which may be null, together with an
         * integer error code.
         */
        fun onFailedToPurchaseItems(purchases: List<Purchase>?, errorCode: Int)
    }

    val playStoreAvailableInAppProductsSkus: LiveData<StatefulData<List<StoreProduct>>>
    val playStoreAvailableExpiringSubscriptionsSkus: LiveData<StatefulData<List<StoreProduct>>>
    fun getPlayStorePurchasedExpiringSubscriptions(queryPurchasesResponseListener: IQueryPurchasesResponseListener)
    fun getPlayStorePurchasedInAppProducts(queryPurchasesResponseListener: IQueryPurchasesResponseListener)
    fun fetchPlayStoreAvailableSubscriptionsAsync()
    fun launchBillingFlow(
        storeProduct: StoreProduct,
        hostActivity: Activity
    )

    fun setPlayStorePurchasedItemsListener(purchasedListener: IPurchasedItemsListener)
    /**
     * The listener receives the result, and a response code equal to BillingResponseCode.OK counts
     * as success.
     */
    fun acknowledgePurchase(
        params: AcknowledgePurchaseParams,
        listener: AcknowledgePurchaseResponseListener
    )

    fun dispose()
}
