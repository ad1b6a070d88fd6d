/*
 * Implements the use case by forwarding each call to one repository, which is taken from the
 * provider at construction. All purchase state therefore lives in that repository. The two
 * LiveData properties hold the repository's own objects. The only added logic is the SKU lookup,
 * which derives a single-entry stream from the available list.
 */
package co.cyranex.cyranex.services.purchases.domain

import android.app.Activity

import androidx.lifecycle.LiveData

import co.cyranex.cyranex.services.purchases.data.IPurchasesRepositoryProvider
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.map

class PurchasesUseCase(purchasesRepositoryProvider: IPurchasesRepositoryProvider) : IPurchasesUseCase {
    /**
     * The provider is queried only once, so this instance keeps the same repository for its whole
     * life.
     */
    private val purchasesRepository = purchasesRepositoryProvider.get()

    override val availableSubscriptionsSkus = purchasesRepository.availableSubscriptionsSkus

    override fun purchaseItem(skuDetails: StoreProduct, hostActivity: Activity, referrerName: String) {
        purchasesRepository.purchaseItem(skuDetails, hostActivity, referrerName)
    }

    override fun fetchAvailableAndPurchasedSubscriptionsAsync() {
        purchasesRepository.fetchAvailableAndPurchasedSubscriptionsAsync()
    }

    override val purchasedSubscriptions = purchasesRepository.purchasedSubscriptions

    override fun addPurchasedItemsListener(purchasedItemsListener: IPurchasesRepository.IPurchasedItemsListener) {
        purchasesRepository.addPurchasedItemsListener(purchasedItemsListener)
    }

    override fun removePurchasedItemsListener(purchasedItemsListener: IPurchasesRepository.IPurchasedItemsListener) {
        purchasesRepository.removePurchasedItemsListener(purchasedItemsListener)
    }

    override fun dispose() {
        purchasesRepository.dispose()
    }

    override fun getAugmentedSkuDetailsForSku(sku: String): LiveData<StatefulData<AugmentedSkuDetails?>> {
        // Picks the first entry whose product sku equals the argument. For example, with SKUs a
        // and b, asking for b yields b's entry and asking for c yields null; if two entries share
        // a SKU, the earlier one wins.
        return availableSubscriptionsSkus.map { skusLists -> skusLists.firstOrNull { it.originalSkuDetails.sku == sku } }
    }
}
