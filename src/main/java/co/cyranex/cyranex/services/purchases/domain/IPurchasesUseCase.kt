/*
 * Declares the purchase operations the UI layer calls. It mirrors the repository contract but
 * requires a non-null referrer name, and it adds a lookup of one product's augmented details by
 * SKU.
 */
package co.cyranex.cyranex.services.purchases.domain

import android.app.Activity

import androidx.lifecycle.LiveData

import co.cyranex.statefulLiveData.core.StatefulData

interface IPurchasesUseCase {
    val availableSubscriptionsSkus: LiveData<StatefulData<List<AugmentedSkuDetails>>>
    /**
     * The result is nullable so that a SKU absent from the available list yields null instead of
     * failing.
     */
    fun getAugmentedSkuDetailsForSku(sku: String): LiveData<StatefulData<AugmentedSkuDetails?>>
    fun purchaseItem(skuDetails: StoreProduct, hostActivity: Activity, referrerName: String)
    fun fetchAvailableAndPurchasedSubscriptionsAsync()
    val purchasedSubscriptions: LiveData<StatefulData<List<Subscription>>>
    fun addPurchasedItemsListener(purchasedItemsListener: IPurchasesRepository.IPurchasedItemsListener)
    fun removePurchasedItemsListener(purchasedItemsListener: IPurchasesRepository.IPurchasedItemsListener)
    fun dispose()
}
